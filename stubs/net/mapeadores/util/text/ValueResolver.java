/* Stand-in for the outside library's resolver of AccoladePattern arguments. */
package net.mapeadores.util.text;

public interface ValueResolver {

    String getValue(AccoladeArgument accoladeArgument);

}
