/* Stand-in for the outside library's error on an XML document of the wrong form. */
package net.mapeadores.util.xml;

public class InvalidXMLException extends RuntimeException {

    public InvalidXMLException(String message) {
        super(message);
    }

}
