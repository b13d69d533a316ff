/* Stand-in for the outside record store's fiche: its propriete fields by key. */
package net.fichotheque.corpus.fiche;

import java.util.HashMap;
import java.util.Map;

import net.fichotheque.corpus.metadata.FieldKey;

public class FicheAPI {

    private final Map<FieldKey, Propriete> proprieteMap = new HashMap<FieldKey, Propriete>();

    public void add(Propriete propriete) {
        proprieteMap.put(propriete.getFieldKey(), propriete);
    }

    public Propriete getPropriete(FieldKey fieldKey) {
        return proprieteMap.get(fieldKey);
    }

}
