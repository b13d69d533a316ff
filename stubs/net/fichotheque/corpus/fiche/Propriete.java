/* Stand-in for the outside record store's propriete field: a key and one value. */
package net.fichotheque.corpus.fiche;

import net.fichotheque.corpus.metadata.FieldKey;

public class Propriete {

    private final FieldKey fieldKey;
    private final FicheItem ficheItem;

    public Propriete(FieldKey fieldKey, FicheItem ficheItem) {
        this.fieldKey = fieldKey;
        this.ficheItem = ficheItem;
    }

    public FieldKey getFieldKey() {
        return fieldKey;
    }

    public FicheItem getFicheItem() {
        return ficheItem;
    }

}
