/*
 * Loads a structure description from a DOM element into the SimpleStructureBuilder given at
 * construction. RootHandler sends the langs, simple-contexte-list, simple-descripteur-pere-list
 * and simple-famille-list sections to their own handlers. Each entry handler registers the entry
 * with the builder, then reads the entry's children with a content handler holding the returned
 * index, so lib labels and list lengths reach the right entry. Missing identifier attributes throw
 * InvalidXMLException, while malformed colors, labels, numbers and languages are skipped without
 * error.
 */
package net.cybenix.simplegrille.xml;

import java.awt.Color;
import java.text.ParseException;

import net.cybenix.simplegrille.api.SimpleStructureBuilder;
import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.Label;
import net.mapeadores.util.text.LabelUtils;
import net.mapeadores.util.xml.DOMUtils;
import net.mapeadores.util.xml.ElementHandler;
import net.mapeadores.util.xml.InvalidXMLException;

import org.w3c.dom.Element;

public class SimpleStructureDOMReader {
    
    private final SimpleStructureBuilder simpleStructureBuilder;

    public SimpleStructureDOMReader(SimpleStructureBuilder simpleStructureBuilder) {
        this.simpleStructureBuilder = simpleStructureBuilder;
    }
    
    public void readSimpleStructure(Element element_xml) {
        DOMUtils.readChildren(element_xml, new RootHandler());
    }

    /**
     * Returns null when the color attribute is absent or cannot be decoded. Color.decode accepts
     * forms such as "#FF8800" or "0xFF8800", while "orange" throws NumberFormatException and
     * yields null.
     */
    private Color getColor(Element element) {
        Color color = null;
        String colorString = element.getAttribute("color");
        if (colorString.length() > 0) {
            try {
                color = Color.decode(colorString);
            } catch (NumberFormatException nfe) {
            }
        }
        return color;
    }


    private class RootHandler implements ElementHandler {

        @Override
        public void readElement(Element element) {
            String tagName = element.getTagName();
            if (tagName.equals("langs")) {
                DOMUtils.readChildren(element, new LangsHandler());
            } else if (tagName.equals("simple-contexte-list")) {
                String name = element.getAttribute("name");
                if (name.length() == 0) {
                    // An unnamed list and a descripteur pere with no contexte-list-name both fall
                    // back to "_default", so they refer to the same list.
                    name = "_default";
                }
                Color color = getColor(element);
                // Only a decoded color is set on the list; without one the builder is not called
                // for the list color.
                if (color != null) {
                    simpleStructureBuilder.setContexteListColor(name, color);
                }
                DOMUtils.readChildren(element, new SimpleContexteHandler(name));
            } else if (tagName.equals("simple-descripteur-pere-list")) {
                DOMUtils.readChildren(element, new SimpleDescripteurPereHandler());
            } else if (tagName.equals("simple-famille-list")) {
                DOMUtils.readChildren(element, new SimpleFamilleHandler());
            }
        }

    }


    private class SimpleContexteHandler implements ElementHandler {

        /**
         * Name of the enclosing simple-contexte-list, under which each contexte added and each
         * list label read here is filed.
         */
        private final String name;

        private SimpleContexteHandler(String name) {
            this.name = name;
        }
        
        @Override
        public void readElement(Element element) {
            String tagName = element.getTagName();
            if (tagName.equals("simple-contexte")) {
                String idctxt = element.getAttribute("idctxt");
                if (idctxt.length() == 0) {
                    throw new InvalidXMLException("missing idctxt attribute in simple-contexte");
                }
                Color color = getColor(element);
                // Unlike the list color, the contexte is added even when its color is null.
                int index = simpleStructureBuilder.addSimpleContexte(idctxt, color, name);
                DOMUtils.readChildren(element, new ContexteContentHandler(index));
            } else if (tagName.equals("lib")) {
                try {
                    Label libelle = LabelUtils.readLabel(element);
                    if (libelle != null) {
                        simpleStructureBuilder.putContexteListLibelle(name, libelle);
                    }
                } catch (ParseException pe) {

                }
            }
        }

    }


    private class SimpleDescripteurPereHandler implements ElementHandler {

        
        @Override
        public void readElement(Element element) {
            String tagName = element.getTagName();
            if (tagName.equals("simple-descripteur-pere")) {
                String iddesc = element.getAttribute("iddesc");
                if (iddesc.length() == 0) {
                    throw new InvalidXMLException("missing iddesc attribute in simple-descripteur-pere");
                }
                String name = element.getAttribute("contexte-list-name");
                if (name.length() == 0) {
                    name = "_default";
                }
                String idfamille = element.getAttribute("idfamille");
                if (idfamille.length() == 0) {
                    // An empty idfamille becomes null, so the builder receives null rather than ""
                    // for a pere with no family.
                    idfamille = null;
                }
                int index = simpleStructureBuilder.addSimpleDescripteurPere(iddesc, idfamille, name);
                DOMUtils.readChildren(element, new DescripteurPereContentHandler(index));
            }
        }

    }


    private class DescripteurPereContentHandler implements ElementHandler {

        /**
         * Builder index returned by addSimpleDescripteurPere, against which the labels and list
         * lengths read here are stored.
         */
        private final int index;

        private DescripteurPereContentHandler(int index) {
            this.index = index;
        }

        
        public void readElement(Element element) {
            String tagName = element.getTagName();
            if (tagName.equals("lib")) {
                try {
                    Label libelle = LabelUtils.readLabel(element);
                    if (libelle != null) {
                        simpleStructureBuilder.putDescripteurPereLibelle(index, libelle);
                    }
                } catch (ParseException pe) {

                }
            } else if (tagName.equals("fils-list-length")) {
                // A fils-list-length needs both idctxt and value. If either is missing the element
                // is skipped quietly, unlike the required attributes elsewhere.
                String idctxt = element.getAttribute("idctxt");
                if (idctxt.length() == 0) {
                    return;
                }
                String valueString = element.getAttribute("value");
                if (valueString.length() == 0) {
                    return;
                }
                try {
                    int value = Integer.parseInt(valueString);
                    // Only positive counts are kept: value="3" adds 3 for that context, while "0",
                    // "-2" or "abc" are dropped.
                    if (value > 0) {
                        simpleStructureBuilder.addListLengthValue(index, idctxt, value);
                    }
                } catch (NumberFormatException nfe) {
                }
            }
        }

    }

    private class ContexteContentHandler implements ElementHandler {

        private final int index;

        private ContexteContentHandler(int index) {
            this.index = index;
        }

        
        @Override
        public void readElement(Element element) {
            String tagName = element.getTagName();
            if (tagName.equals("lib")) {
                try {
                    Label libelle = LabelUtils.readLabel(element);
                    if (libelle != null) {
                        simpleStructureBuilder.putContexteLibelle(index, libelle);
                    }
                } catch (ParseException pe) {
                }
            }
        }

    }

    private class SimpleFamilleHandler implements ElementHandler {

        
        @Override
        public void readElement(Element element) {
            String tagName = element.getTagName();
            if (tagName.equals("simple-famille")) {
                // The idfamille is trimmed, so "  " counts as missing and throws, and " f1 " is
                // stored as "f1". The other identifiers in this reader are not trimmed.
                String idfamille = element.getAttribute("idfamille").trim();
                if (idfamille.length() == 0) {
                    throw new InvalidXMLException("missing idfamille attribute in simple-famille");
                }
                // Decoding works as in getColor: a color that cannot be decoded leaves null, and
                // the famille is still added.
                Color color = null;
                String colorString = element.getAttribute("color");
                if (colorString.length() > 0) {
                    try {
                        color = Color.decode(colorString);
                    } catch (NumberFormatException nfe) {
                    }
                }
                int index = simpleStructureBuilder.addSimpleFamille(idfamille, color);
                DOMUtils.readChildren(element, new FamilleContentHandler(index));
            }
        }

    }


    private class FamilleContentHandler implements ElementHandler {

        private final int index;

        private FamilleContentHandler(int index) {
            this.index = index;
        }

        
        @Override
        public void readElement(Element element) {
            String tagName = element.getTagName();
            if (tagName.equals("lib")) {
                try {
                    Label libelle = LabelUtils.readLabel(element);
                    if (libelle != null) {
                        simpleStructureBuilder.putFamilleLibelle(index, libelle);
                    }
                } catch (ParseException pe) {
                }
            }
        }

    }


    private class LangsHandler implements ElementHandler {

        
        @Override
        public void readElement(Element element) {
            String tagName = element.getTagName();
            if (tagName.equals("lang")) {
                try {
                    // The value read from the element is parsed by Lang.parse. A ParseException
                    // drops only that lang, and reading goes on with the next sibling.
                    Lang lang = Lang.parse(DOMUtils.readSimpleElement(element));
                    simpleStructureBuilder.addLang(lang);
                } catch (ParseException pe) {
                }
            }
        }

    }

}
