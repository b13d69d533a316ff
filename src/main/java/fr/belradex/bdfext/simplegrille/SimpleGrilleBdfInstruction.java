/*
 * Turns a request's parameter map into a response by its "page" value. For "simplegrille" it
 * resolves a corpus and a fiche number and hands the fiche to a SimpleGrilleResponseHandler; for
 * "index" it wraps an IndexHtmlProducer. Lookup failures become plain wrapped text messages rather
 * than exceptions. The fichotheque is fetched once from the server in the constructor.
 */
package fr.belradex.bdfext.simplegrille;

import fr.belradex.bdfext.simplegrille.export.IndexHtmlProducer;
import fr.belradex.bdfext.simplegrille.export.SimpleGrilleResponseHandler;
import fr.belradex.bdfserver.api.BdfServer;
import fr.belradex.bdfserver.api.instruction.BdfInstruction;
import fr.belradex.bdfserver.api.instruction.BdfInstructionConstants;
import fr.belradex.bdfserver.api.users.BdfUser;

import java.text.ParseException;
import java.util.Map;

import net.fichotheque.Fichotheque;
import net.fichotheque.SubsetKey;
import net.fichotheque.corpus.Corpus;
import net.fichotheque.corpus.FicheMeta;
import net.mapeadores.util.request.RequestMap;
import net.mapeadores.util.servlets.ResponseHandler;
import net.mapeadores.util.servlets.ServletUtils;

public class SimpleGrilleBdfInstruction implements BdfInstruction, BdfInstructionConstants {

    private final BdfServer bdfServer;
    private final Map<String, String> paramMap;
    private final RequestMap requestMap;
    private final Fichotheque fichotheque;


    public SimpleGrilleBdfInstruction(BdfServer bdfServer, RequestMap requestMap, Map<String, String> paramMap) {
        this.bdfServer = bdfServer;
        this.paramMap = paramMap;
        this.requestMap = requestMap;
        this.fichotheque = bdfServer.getFichotheque();
    }

    @Override
    public short getBdfUserNeed() {
        return 3;
    }

    @Override
    public ResponseHandler runInstruction(BdfUser bdfUser) {
        String page = paramMap.get("page");
        if (page.equals("simplegrille")) {
            Corpus corpus;
            try {
                // A corpus name that fails to parse goes to the "incorrect" message below, while a
                // name that parses but matches no subset gets the "unknown" message above; both
                // echo the raw parameter.
                SubsetKey corpusKey = SubsetKey.parse((short) 1, paramMap.get("corpus"));
                corpus = (Corpus) fichotheque.getSubset(corpusKey);
                if (corpus == null) {
                    return ServletUtils.wrap("Corpus inconnu = " + paramMap.get("corpus"));
                }
            } catch (ParseException pe) {
                return ServletUtils.wrap("Corpus incorrect = " + paramMap.get("corpus"));
            }
            // The number is looked up inside the resolved corpus only, so the same id can exist in
            // other corpora without conflict.
            int id;
            try {
                id = Integer.parseInt(paramMap.get("id"));
            } catch (NumberFormatException nfe) {
                return ServletUtils.wrap("Numéro incorrect = " + paramMap.get("id"));
            }
            FicheMeta ficheMeta = corpus.getFicheMetaById(id);
            if (ficheMeta == null) {
                return ServletUtils.wrap("Aucune fiche avec le numéro = " + id);
            }
            // Reached only when both the corpus and the fiche exist, so the handler always
            // receives a non-null FicheMeta.
            return new SimpleGrilleResponseHandler(ficheMeta);
        } else if (page.equals("index")) {
            return ServletUtils.wrap(new IndexHtmlProducer(bdfServer, bdfUser));
        }
        // Any page value other than the two handled here yields null instead of a response.
        return null;
    }

}
