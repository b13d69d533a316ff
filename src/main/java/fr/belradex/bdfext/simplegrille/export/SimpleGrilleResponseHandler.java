/*
 * Answers with the grid that SimpleGrilleExport builds from a fiche, written as a .dsms XML file in
 * UTF-8, the form that SimpleStructureDOMReader and SimpleAtlasDOMReader read. When the fiche's
 * fields cannot make a grid, the export's message is the answer, as plain text.
 */
package fr.belradex.bdfext.simplegrille.export;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import net.cybenix.simplegrille.api.SimpleAtlas;
import net.cybenix.simplegrille.api.SimpleContexte;
import net.cybenix.simplegrille.api.SimpleContexteList;
import net.cybenix.simplegrille.api.SimpleDescripteurPere;
import net.cybenix.simplegrille.api.SimpleFamille;
import net.cybenix.simplegrille.api.SimpleStructure;
import net.fichotheque.corpus.FicheMeta;
import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.servlets.ResponseHandler;
import net.mapeadores.util.servlets.ServletUtils;
import net.mapeadores.util.text.Label;
import net.mapeadores.util.text.Labels;

/**
 * Nothing is computed on construction; each handleResponse call runs the export again for the
 * stored fiche.
 */
public class SimpleGrilleResponseHandler implements ResponseHandler {

    private final FicheMeta ficheMeta;

    public SimpleGrilleResponseHandler(FicheMeta ficheMeta) {
        this.ficheMeta = ficheMeta;
    }

    @Override
    public void handleResponse(OutputStream outputStream) throws IOException {
        SimpleAtlas simpleAtlas;
        try {
            simpleAtlas = SimpleGrilleExport.export(ficheMeta);
        } catch (IllegalStateException ise) {
            ServletUtils.wrap(ise.getMessage()).handleResponse(outputStream);
            return;
        }
        SimpleStructure simpleStructure = simpleAtlas.getSimpleStructure();
        // The whole document is built in memory and written once at the end, so nothing reaches
        // the stream if a getter throws partway.
        StringBuilder buf = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        buf.append("<simple-atlas prefixe=\"").append(escape(simpleAtlas.getPrefixe())).append("\">\n");
        appendLibs(buf, simpleAtlas);
        buf.append("<simple-structure>\n<langs>");
        for (Lang lang : simpleStructure.getLangList()) {
            // Languages are written with their toString and are not escaped.
            buf.append("<lang>").append(lang).append("</lang>");
        }
        buf.append("</langs>\n");
        for (SimpleContexteList contexteList : simpleStructure.getSimpleContexteListList()) {
            buf.append("<simple-contexte-list name=\"").append(escape(contexteList.getName())).append("\">\n");
            for (SimpleContexte contexte : contexteList.getContexteList()) {
                // Each context is nested inside its own list's element, in the list's order.
                appendElement(buf, "simple-contexte idctxt=\"" + escape(contexte.getIdctxt()) + "\"", contexte);
            }
            buf.append("</simple-contexte-list>\n");
        }
        buf.append("<simple-famille-list>\n");
        for (SimpleFamille famille : simpleStructure.getSimpleFamilleList()) {
            appendElement(buf, "simple-famille idfamille=\"" + escape(famille.getIdfamille()) + "\"", famille);
        }
        buf.append("</simple-famille-list>\n<simple-descripteur-pere-list>\n");
        for (SimpleDescripteurPere pere : simpleStructure.getSimpleDescripteurPereList()) {
            // contexte-list-name ties the father to a simple-contexte-list written above, by that
            // list's name.
            appendElement(buf, "simple-descripteur-pere iddesc=\"" + escape(pere.getIddesc()) + "\" idfamille=\"" + escape(pere.getIdfamille())
                    + "\" contexte-list-name=\"" + escape(pere.getSimpleContexteList().getName()) + "\"", pere);
        }
        buf.append("</simple-descripteur-pere-list>\n</simple-structure>\n");
        // This element is always empty here: only the counter is written, for example
        // auto-increment="1" for a new atlas.
        buf.append("<simple-descripteur-fils-list auto-increment=\"").append(simpleAtlas.getAutoIncrement()).append("\"/>\n</simple-atlas>\n");
        // UTF-8 matches the encoding named in the XML declaration.
        outputStream.write(buf.toString().getBytes(StandardCharsets.UTF_8));
    }

    // startTag is the element's name followed by its attributes
    private static void appendElement(StringBuilder buf, String startTag, Labels labels) {
        buf.append('<').append(startTag).append('>');
        appendLibs(buf, labels);
        // The end tag is startTag cut at its first space, so "simple-famille idfamille=\"peres\""
        // closes as "</simple-famille>". startTag must therefore hold an attribute, or indexOf
        // returns -1 and substring throws; every caller passes one.
        buf.append("</").append(startTag.substring(0, startTag.indexOf(' '))).append(">\n");
    }

    private static void appendLibs(StringBuilder buf, Labels labels) {
        // Labels are written in the holder's iteration order; the language is not escaped.
        for (Label label : labels) {
            buf.append("<lib xml:lang=\"").append(label.getLang()).append("\">").append(escape(label.getLabelString())).append("</lib>");
        }
    }

    private static String escape(String text) {
        // '&' is replaced first, so the entities added afterwards are not escaped again: "a<b"
        // becomes "a&lt;b", not "a&amp;lt;b". Apostrophes are left as they are, which works
        // because every attribute is written in double quotes.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

}
