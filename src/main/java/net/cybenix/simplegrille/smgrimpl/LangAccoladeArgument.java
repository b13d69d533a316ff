/* An argument of the UI pattern: the name in braces is a language, "{fr}". */
package net.cybenix.simplegrille.smgrimpl;

import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.AccoladeArgument;

public class LangAccoladeArgument implements AccoladeArgument {

    private final Lang lang;

    public LangAccoladeArgument(Lang lang) {
        this.lang = lang;
    }

    public Lang getLang() {
        return lang;
    }

}
