/* Stand-in for the outside record store's thesaurus: its first-level keywords in file order. */
package net.fichotheque.thesaurus;

import java.util.ArrayList;
import java.util.List;

import net.fichotheque.Subset;
import net.fichotheque.SubsetKey;

public class Thesaurus implements Subset {

    private final SubsetKey subsetKey;
    private final boolean idalphaType;
    private final List<Motcle> firstLevelList = new ArrayList<Motcle>();

    public Thesaurus(SubsetKey subsetKey, boolean idalphaType) {
        this.subsetKey = subsetKey;
        this.idalphaType = idalphaType;
    }

    @Override
    public SubsetKey getSubsetKey() {
        return subsetKey;
    }

    public boolean isIdalphaType() {
        return idalphaType;
    }

    public List<Motcle> getFirstLevelList() {
        return firstLevelList;
    }

}
