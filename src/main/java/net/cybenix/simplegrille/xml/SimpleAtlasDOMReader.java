/*
 * Reads an atlas from DOM elements into the SimpleAtlasBuilder given at construction. readAtlasLib
 * stores the atlas label, and readDescripteurFilsList applies an optional auto-increment, then
 * registers each simple-descripteur-fils child and attaches its lib labels through a handler bound
 * to the index the builder returned.
 */
package net.cybenix.simplegrille.xml;

import java.text.ParseException;

import net.cybenix.simplegrille.api.SimpleAtlasBuilder;
import net.mapeadores.util.text.Label;
import net.mapeadores.util.text.LabelUtils;
import net.mapeadores.util.xml.DOMUtils;
import net.mapeadores.util.xml.ElementHandler;
import net.mapeadores.util.xml.InvalidXMLException;

import org.w3c.dom.Element;

public class SimpleAtlasDOMReader {

    private final SimpleAtlasBuilder simpleAtlasBuilder;

    public SimpleAtlasDOMReader(SimpleAtlasBuilder simpleAtlasBuilder) {
        this.simpleAtlasBuilder = simpleAtlasBuilder;
    }
    
    
    public void readDescripteurFilsList(Element element_xml) {
        // getAttribute yields an empty string when the attribute is absent, so the auto-increment
        // is left as it is. A non-numeric value such as "ten" is also ignored, while "10" calls
        // setAutoIncrement(10).
        String autoIncrementString = element_xml.getAttribute("auto-increment");
        if (autoIncrementString.length() > 0) {
            try {
                int autoIncrement = Integer.parseInt(autoIncrementString);
                simpleAtlasBuilder.setAutoIncrement(autoIncrement);
            } catch (NumberFormatException nfe) {
            }
        }
        DOMUtils.readChildren(element_xml, new SimpleDescripteurFilsHandler());
    }

    public void readAtlasLib(Element element) {
        Label libelle = readLib(element);
        if (libelle != null) {
            simpleAtlasBuilder.putAtlasLibelle(libelle);
        }
    }

    /**
     * Returns null instead of throwing when the label cannot be parsed, so a bad label is skipped
     * and callers need only a null check.
     */
    private Label readLib(Element element) {
        try {
            return LabelUtils.readLabel(element);
        } catch (ParseException pe) {
            return null;
        }
    }


    private class SimpleDescripteurFilsHandler implements ElementHandler {

        
        @Override
        public void readElement(Element element) {
            String tagName = element.getTagName();
            // Other child tags are ignored. The iddesc, pere-iddesc and idctxt attributes must all
            // be non-empty, and the first one missing aborts the read with InvalidXMLException.
            if (tagName.equals("simple-descripteur-fils")) {
                String iddesc = element.getAttribute("iddesc");
                if (iddesc.length() == 0) {
                    throw new InvalidXMLException("missing iddesc attribute in simple-descripteur-fils");
                }
                String pereIddesc = element.getAttribute("pere-iddesc");
                if (pereIddesc.length() == 0) {
                    throw new InvalidXMLException("missing pere-iddesc attribute in simple-descripteur-fils");
                }
                String idctxt = element.getAttribute("idctxt");
                if (idctxt.length() == 0) {
                    throw new InvalidXMLException("missing idctxt attribute in simple-descripteur-fils");
                }
                int index = simpleAtlasBuilder.addSimpleDescripteurFils(iddesc, pereIddesc, idctxt);
                // A result of -1 means the builder made no entry for this element, so its lib
                // children are not read, as there is no index to attach them to.
                if (index == -1) {
                    return;
                }
                DOMUtils.readChildren(element, new LibHandler(index));
            }
        }

    }


    private class LibHandler implements ElementHandler {

        /**
         * Builder index of the descripteur fils, under which every lib label read by this handler
         * is stored.
         */
        private final int index;

        private LibHandler(int index) {
            this.index = index;
        }
        
        
        @Override
        public void readElement(Element element) {
            String tagName = element.getTagName();
            if (tagName.equals("lib")) {
                Label libelle = readLib(element);
                if (libelle != null) {
                    simpleAtlasBuilder.putDescripteurFilsLibelle(index, libelle);
                }
            }
        }

    }

}
