/* Stand-in for the outside record store's field key: "propriete_NAME" (category 1). */
package net.fichotheque.corpus.metadata;

public class FieldKey {

    private final String keyString;

    private FieldKey(String keyString) {
        this.keyString = keyString;
    }

    public static FieldKey build(String keyString) {
        return new FieldKey(keyString);
    }

    public static FieldKey build(short category, String name) {
        if (category != 1) {
            throw new IllegalArgumentException("Catégorie incorrecte = " + category);
        }
        return new FieldKey("propriete_" + name);
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof FieldKey) && ((FieldKey) other).keyString.equals(keyString);
    }

    @Override
    public int hashCode() {
        return keyString.hashCode();
    }

    @Override
    public String toString() {
        return keyString;
    }

}
