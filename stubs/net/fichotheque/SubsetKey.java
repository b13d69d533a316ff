/* Stand-in for the outside record store's subset key: "corpus_NAME" (category 1) or "thesaurus_NAME" (2). */
package net.fichotheque;

import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

public class SubsetKey {

    private static final List<String> CATEGORY_LIST = Arrays.asList("", "corpus", "thesaurus");
    private final short category;
    private final String subsetName;

    private SubsetKey(short category, String subsetName) {
        this.category = category;
        this.subsetName = subsetName;
    }

    public static SubsetKey parse(short category, String subsetName) throws ParseException {
        if ((subsetName == null) || (!subsetName.matches("[a-z][a-z0-9]*"))) {
            throw new ParseException("Nom incorrect = " + subsetName, 0);
        }
        return new SubsetKey(category, subsetName);
    }

    public static SubsetKey build(String keyString) {
        int index = keyString.indexOf('_');
        return new SubsetKey((short) CATEGORY_LIST.indexOf(keyString.substring(0, index)), keyString.substring(index + 1));
    }

    public String getSubsetName() {
        return subsetName;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof SubsetKey) && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return CATEGORY_LIST.get(category) + "_" + subsetName;
    }

}
