/* Stand-in for the outside library's label: a text in one language. */
package net.mapeadores.util.text;

import net.mapeadores.util.localisation.Lang;

public class Label {

    private final Lang lang;
    private final String labelString;

    Label(Lang lang, String labelString) {
        this.lang = lang;
        this.labelString = labelString;
    }

    public Lang getLang() {
        return lang;
    }

    public String getLabelString() {
        return labelString;
    }

}
