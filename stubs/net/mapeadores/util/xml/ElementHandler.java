/* Stand-in for the outside library's handler of child elements. */
package net.mapeadores.util.xml;

import org.w3c.dom.Element;

public interface ElementHandler {

    void readElement(Element element);

}
