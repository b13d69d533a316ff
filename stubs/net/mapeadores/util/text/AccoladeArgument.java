/* Stand-in for the outside library's argument of an AccoladePattern, a name in braces. */
package net.mapeadores.util.text;

public interface AccoladeArgument {

}
