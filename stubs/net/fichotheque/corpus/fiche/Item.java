/* Stand-in for the outside record store's plain text value. */
package net.fichotheque.corpus.fiche;

public class Item implements FicheItem {

    private final String value;

    public Item(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

}
