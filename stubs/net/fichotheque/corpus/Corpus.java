/* Stand-in for the outside record store's corpus: its fiches in file order. */
package net.fichotheque.corpus;

import java.util.ArrayList;
import java.util.List;

import net.fichotheque.Fichotheque;
import net.fichotheque.Subset;
import net.fichotheque.SubsetKey;
import net.fichotheque.corpus.fiche.FicheAPI;

public class Corpus implements Subset {

    private final Fichotheque fichotheque;
    private final SubsetKey subsetKey;
    private final List<FicheMeta> ficheMetaList = new ArrayList<FicheMeta>();

    public Corpus(Fichotheque fichotheque, SubsetKey subsetKey) {
        this.fichotheque = fichotheque;
        this.subsetKey = subsetKey;
    }

    @Override
    public SubsetKey getSubsetKey() {
        return subsetKey;
    }

    public Fichotheque getFichotheque() {
        return fichotheque;
    }

    public List<FicheMeta> getFicheMetaList() {
        return ficheMetaList;
    }

    public FicheMeta getFicheMetaById(int id) {
        for (FicheMeta ficheMeta : ficheMetaList) {
            if (ficheMeta.getId() == id) {
                return ficheMeta;
            }
        }
        return null;
    }

    public FicheAPI getEnteteFiche(FicheMeta ficheMeta) {
        return ficheMeta.fiche;
    }

}
