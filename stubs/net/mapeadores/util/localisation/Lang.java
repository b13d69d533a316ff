/* Stand-in for the outside library's language code: fr, en, pt-BR... */
package net.mapeadores.util.localisation;

import java.text.ParseException;

public class Lang {

    private final String code;

    private Lang(String code) {
        this.code = code;
    }

    public static Lang parse(String code) throws ParseException {
        if ((code == null) || (!code.matches("[a-z]{2,3}(-[A-Z]{2})?"))) {
            throw new ParseException("Langue incorrecte = " + code, 0);
        }
        return new Lang(code);
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof Lang) && ((Lang) other).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }

}
