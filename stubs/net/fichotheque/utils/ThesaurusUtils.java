/* Stand-in for the outside record store's thesaurus utilities. */
package net.fichotheque.utils;

import net.fichotheque.thesaurus.Thesaurus;

public class ThesaurusUtils {

    public static boolean isIdalphaType(Thesaurus thesaurus) {
        return thesaurus.isIdalphaType();
    }

}
