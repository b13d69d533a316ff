/* The export and index jobs, run through SimpleGrilleBdfInstruction as the host runs it, and their rules. */
package fr.belradex.bdfext.simplegrille;

import static org.junit.jupiter.api.Assertions.*;

import fr.belradex.bdfserver.api.BdfServer;
import fr.belradex.bdfserver.api.users.BdfUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.fichotheque.Fichotheque;
import net.mapeadores.util.servlets.ResponseHandler;

import org.junit.jupiter.api.Test;

public class SimpleGrilleBdfInstructionTest {

    /**
     * The thesauri cover the cases the tests use: "pays" has two keywords with labels, "mers" has
     * one keyword without a label, "vide" has no keyword, and "num" lacks idalpha="true".
     */
    private static final String THESAURUS = "<thesaurus name=\"pays\" idalpha=\"true\"><motcle idalpha=\"FR\"><lib xml:lang=\"fr\">France</lib><lib xml:lang=\"en\">France</lib></motcle>"
            + "<motcle idalpha=\"DE\"><lib xml:lang=\"fr\">Allemagne</lib></motcle></thesaurus><thesaurus name=\"mers\" idalpha=\"true\"><motcle idalpha=\"NORD\"/></thesaurus>"
            + "<thesaurus name=\"vide\" idalpha=\"true\"/><thesaurus name=\"num\"><motcle idalpha=\"X\"/></thesaurus>";

    /**
     * Every fiche is placed in the corpus "simplegrille". A null handler, meaning no page is
     * served, is returned as null; any other handler's output is decoded as UTF-8.
     */
    private static String run(String fiches, String... params) throws Exception {
        String xml = "<fichotheque>" + THESAURUS + "<corpus name=\"simplegrille\">" + fiches + "</corpus></fichotheque>";
        BdfServer bdfServer = new BdfServer(Fichotheque.load(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
        Map<String, String> paramMap = new HashMap<String, String>();
        for (String param : params) {
            // Each parameter is split at its first '=', so a value may itself contain '='.
            paramMap.put(param.substring(0, param.indexOf('=')), param.substring(param.indexOf('=') + 1));
        }
        ResponseHandler responseHandler = new SimpleGrilleBdfInstruction(bdfServer, null, paramMap).runInstruction(new BdfUser());
        if (responseHandler == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        responseHandler.handleResponse(outputStream);
        return outputStream.toString(StandardCharsets.UTF_8);
    }

    // Exports fiche 1 made of NAME=VALUE fields ("langue" with type="langue") or of raw XML.
    private static String export(String... fields) throws Exception {
        StringBuilder buf = new StringBuilder("<fiche id=\"1\" titre=\"t\">");
        for (String field : fields) {
            String name = field.substring(0, field.indexOf('='));
            // "pere1=a" becomes <propriete name="pere1">a</propriete>, and "langue=fr" also gets
            // type="langue". A field starting with '<' is copied as raw XML. Values go in
            // unescaped, so "&amp;" in a value is an XML entity.
            buf.append(field.startsWith("<") ? field : "<propriete name=\"" + name + (name.equals("langue") ? "\" type=\"langue\">" : "\">") + field.substring(name.length() + 1) + "</propriete>");
        }
        return run(buf.append("</fiche>").toString(), "page=simplegrille", "corpus=simplegrille", "id=1");
    }

    @Test
    public void exportsFicheAsDsms() throws Exception {
        // The father's value "Économie &amp; co" is read back as "&" and escaped again on output.
        // The family "peres" has no labels, so its element is empty.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<simple-atlas prefixe=\"AAA\">\n<simple-structure>\n<langs><lang>fr</lang></langs>\n<simple-contexte-list name=\"pays\">\n"
                + "<simple-contexte idctxt=\"FR\"><lib xml:lang=\"fr\">France</lib><lib xml:lang=\"en\">France</lib></simple-contexte>\n"
                + "<simple-contexte idctxt=\"DE\"><lib xml:lang=\"fr\">Allemagne</lib></simple-contexte>\n</simple-contexte-list>\n"
                + "<simple-famille-list>\n<simple-famille idfamille=\"peres\"></simple-famille>\n</simple-famille-list>\n<simple-descripteur-pere-list>\n"
                + "<simple-descripteur-pere iddesc=\"pere1\" idfamille=\"peres\" contexte-list-name=\"pays\"><lib xml:lang=\"fr\">Économie &amp; co</lib></simple-descripteur-pere>\n"
                + "<simple-descripteur-pere iddesc=\"pere2\" idfamille=\"peres\" contexte-list-name=\"pays\"><lib xml:lang=\"fr\">Culture</lib></simple-descripteur-pere>\n"
                + "</simple-descripteur-pere-list>\n</simple-structure>\n<simple-descripteur-fils-list auto-increment=\"1\"/>\n</simple-atlas>\n",
                export("langue=fr", "thesaurus1=pays", "pere1=Économie &amp; co", "pere2=Culture"));
    }

    @Test
    public void listsFichesOnIndexPage() throws Exception {
        // Titles come out escaped, and each link is simplegrille-ID.dsms.
        String html = run("<fiche id=\"1\" titre=\"A &amp; &lt;B&gt;\"/><fiche id=\"12\" titre=\"C\"/>", "page=index");
        assertTrue(html.contains("<ul><li><a href=\"simplegrille-1.dsms\">A &amp; &lt;B&gt;</a></li><li><a href=\"simplegrille-12.dsms\">C</a></li></ul>"));
    }

    @Test
    public void answersLookupFailures() throws Exception {
        String fiche = "<fiche id=\"1\" titre=\"t\"/>";
        assertEquals("Corpus inconnu = autre", run(fiche, "page=simplegrille", "corpus=autre", "id=1"));
        assertEquals("Corpus incorrect = Simple", run(fiche, "page=simplegrille", "corpus=Simple", "id=1"));
        assertEquals("Numéro incorrect = a", run(fiche, "page=simplegrille", "corpus=simplegrille", "id=a"));
        assertEquals("Aucune fiche avec le numéro = 2", run(fiche, "page=simplegrille", "corpus=simplegrille", "id=2"));
        // An unknown page gives no handler at all, not a message.
        assertNull(run(fiche, "page=autre"));
    }

    @Test
    public void inheritsThesaurusOnceAndEndsFathersAtGap() throws Exception {
        // There is no thesaurus2, so pere2 takes "pays" from thesaurus1, and pere3 takes "mers".
        // With pere4 missing, pere5 is dropped.
        String dsms = export("langue=fr", "thesaurus1=pays", "thesaurus3=mers", "thesaurus4=pays", "pere1=a", "pere2=b", "pere3=c", "pere5=e");
        assertTrue(dsms.contains("\"pere2\" idfamille=\"peres\" contexte-list-name=\"pays\""));
        assertTrue(dsms.contains("\"pere3\" idfamille=\"peres\" contexte-list-name=\"mers\""));
        // Splitting into two parts means idctxt="FR" occurs once, even though "pays" is named by
        // both thesaurus1 and thesaurus4.
        assertEquals(2, dsms.split("idctxt=\"FR\"").length);
        assertFalse(dsms.contains("pere5"));
    }

    @Test
    public void answersExportErrorsAsText() throws Exception {
        // Each row holds the expected text followed by the fields. "langue" without type="langue"
        // is refused, and the last message ends with a space.
        String[][] cases = {{"Langue non définie", "pere1=a"},
            {"Langue incorrecte : fr", "<propriete name=\"langue\">fr</propriete>"},
            {"Un champ thésaurus doit être rempli", "langue=fr"},
            {"Nom de thésaurus incorrect = inconnu dans propriete_thesaurus1", "langue=fr", "thesaurus1=inconnu"},
            {"Le thésaurus doit avoir des identifiants alphanumériques / num dans propriete_thesaurus1", "langue=fr", "thesaurus1=num"},
            {"Thésaurus vide thesaurus_vide", "langue=fr", "thesaurus1=vide"},
            {"Le premier descripteur père doit être défini ! ", "langue=fr", "thesaurus1=pays"}};
        for (String[] testCase : cases) {
            // copyOfRange drops the expected message, leaving only the fields.
            assertEquals(testCase[0], export(Arrays.copyOfRange(testCase, 1, testCase.length)));
        }
    }

}
