/* Stand-in for the outside library's label utilities. */
package net.mapeadores.util.text;

import java.text.ParseException;

import net.mapeadores.util.localisation.Lang;

import org.w3c.dom.Element;

public class LabelUtils {

    public static Label toLabel(Lang lang, CleanedString labelString) {
        return new Label(lang, labelString.toString());
    }

    /**
     * Reads <lib xml:lang="fr">text</lib>; null when the text is blank.
     */
    public static Label readLabel(Element element) throws ParseException {
        Lang lang = Lang.parse(element.getAttribute("xml:lang"));
        CleanedString labelString = CleanedString.newInstance(element.getTextContent());
        if (labelString == null) {
            return null;
        }
        return toLabel(lang, labelString);
    }

    public static String seekLabelString(Labels labels, Lang lang, String defaultString) {
        Label label = labels.getLabel(lang);
        if (label == null) {
            return defaultString;
        }
        return label.getLabelString();
    }

}
