/* Stand-in for the outside library's DOM utilities. */
package net.mapeadores.util.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DOMUtils {

    public static void readChildren(Element element, ElementHandler elementHandler) {
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                elementHandler.readElement((Element) node);
            }
        }
    }

    public static String readSimpleElement(Element element) {
        return element.getTextContent().trim();
    }

}
