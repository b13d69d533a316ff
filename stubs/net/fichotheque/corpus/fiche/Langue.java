/* Stand-in for the outside record store's language value. */
package net.fichotheque.corpus.fiche;

import net.mapeadores.util.localisation.Lang;

public class Langue implements FicheItem {

    private final Lang lang;

    public Langue(Lang lang) {
        this.lang = lang;
    }

    public Lang getLang() {
        return lang;
    }

}
