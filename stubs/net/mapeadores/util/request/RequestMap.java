/* Stand-in for the outside library's request; nothing here reads it. */
package net.mapeadores.util.request;

public interface RequestMap {

}
