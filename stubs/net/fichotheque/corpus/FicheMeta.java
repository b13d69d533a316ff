/* Stand-in for the outside record store's fiche header: corpus, number and title. */
package net.fichotheque.corpus;

import net.fichotheque.corpus.fiche.FicheAPI;

public class FicheMeta {

    private final Corpus corpus;
    private final int id;
    private final String titre;
    final FicheAPI fiche;

    public FicheMeta(Corpus corpus, int id, String titre, FicheAPI fiche) {
        this.corpus = corpus;
        this.id = id;
        this.titre = titre;
        this.fiche = fiche;
    }

    public Corpus getCorpus() {
        return corpus;
    }

    public int getId() {
        return id;
    }

    public String getTitre() {
        return titre;
    }

}
