/*
 * Renders an HTML page listing every fiche of the corpus named "corpus_simplegrille" as a link to
 * its grid export. The list is written between start() and end(), so it sits inside the page frame
 * that the parent producer prints.
 */
package fr.belradex.bdfext.simplegrille.export;

import fr.belradex.bdfserver.api.BdfServer;
import fr.belradex.bdfserver.api.users.BdfUser;
import fr.belradex.bdfserver.html.BdfServerHtmlProducer;

import net.fichotheque.SubsetKey;
import net.fichotheque.corpus.Corpus;
import net.fichotheque.corpus.FicheMeta;
import net.mapeadores.util.html.HA;

public class IndexHtmlProducer extends BdfServerHtmlProducer {

    public IndexHtmlProducer(BdfServer bdfServer, BdfUser bdfUser) {
        super(bdfServer, bdfUser);
        setReversePath("../..");
    }

    @Override
    public void printHtml() {
        Corpus simplegrille = (Corpus) bdfServer.getFichotheque().getSubset(SubsetKey.build("corpus_simplegrille"));
        start();
        UL();
        for (FicheMeta ficheMeta : simplegrille.getFicheMetaList()) {
            // Each link is built from the fiche number, so fiche 12 points to
            // "simplegrille-12.dsms"; the title is escaped before it is written.
            LI().A(HA.href("simplegrille-" + ficheMeta.getId() + ".dsms")).__escape(ficheMeta.getTitre())._A()._LI();
        }
        _UL();

        end();
    }

}
