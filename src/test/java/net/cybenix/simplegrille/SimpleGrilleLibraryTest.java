/* The grid library's jobs: reading a structure and an atlas from XML, and working on an atlas. */
package net.cybenix.simplegrille;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import net.cybenix.simplegrille.api.*;
import net.cybenix.simplegrille.smgrimpl.SimpleAtlasBuilderImpl;
import net.cybenix.simplegrille.smstimpl.SimpleStructureBuilderImpl;
import net.cybenix.simplegrille.xml.SimpleAtlasDOMReader;
import net.cybenix.simplegrille.xml.SimpleStructureDOMReader;
import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.*;
import net.mapeadores.util.xml.InvalidXMLException;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class SimpleGrilleLibraryTest {

    /**
     * Shared structure for every test: languages fr then en, one red context list labelled Pays
     * holding FR (labelled France) and DE (no label), one family f, and one father p1 in family f
     * with only an English label and a list length of 3 for FR. The context list has no name
     * attribute.
     */
    private static final String STRUCTURE = "<simple-structure><langs><lang>fr</lang><lang>en</lang></langs>"
            + "<simple-contexte-list color=\"#FF0000\"><lib xml:lang=\"fr\">Pays</lib><simple-contexte idctxt=\"FR\"><lib xml:lang=\"fr\">France</lib></simple-contexte><simple-contexte idctxt=\"DE\"/></simple-contexte-list>"
            + "<simple-famille-list><simple-famille idfamille=\"f\"><lib xml:lang=\"fr\">Famille</lib></simple-famille></simple-famille-list><simple-descripteur-pere-list>"
            + "<simple-descripteur-pere iddesc=\"p1\" idfamille=\"f\"><lib xml:lang=\"en\">Economy</lib><fils-list-length idctxt=\"FR\" value=\"3\"/></simple-descripteur-pere></simple-descripteur-pere-list></simple-structure>";

    /**
     * Parses a whole XML string and returns its root element, so each reader method can be fed a
     * standalone fragment.
     */
    private static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    /**
     * Runs the DOM reader into a fresh builder and returns what the builder produced. The reader's
     * InvalidXMLException reaches the caller unchanged, which rejectsMissingAttributes relies on.
     */
    private static SimpleStructure readStructure(String xml) throws Exception {
        SimpleStructureBuilderImpl structureBuilder = new SimpleStructureBuilderImpl();
        new SimpleStructureDOMReader(structureBuilder).readSimpleStructure(parse(xml));
        return structureBuilder.toSimpleStructure();
    }

    /**
     * Each call rebuilds the structure from STRUCTURE, so atlases never share state across tests.
     * The atlas is given the French label Atlas and the given fils list. Father p1 and contexts FR
     * and DE are known to it.
     */
    private static SimpleAtlas readAtlas(String filsListXml) throws Exception {
        SimpleAtlasBuilderImpl atlasBuilder = new SimpleAtlasBuilderImpl(readStructure(STRUCTURE));
        SimpleAtlasDOMReader atlasReader = new SimpleAtlasDOMReader(atlasBuilder);
        atlasReader.readAtlasLib(parse("<lib xml:lang=\"fr\">Atlas</lib>"));
        atlasReader.readDescripteurFilsList(parse(filsListXml));
        return atlasBuilder.toSimpleAtlas();
    }

    /**
     * Passes null as the default, so the label lookup has no fallback text.
     */
    private static String lib(Labels labels, String lang) throws Exception {
        return LabelUtils.seekLabelString(labels, Lang.parse(lang), null);
    }

    @Test
    public void readsStructure() throws Exception {
        SimpleStructure structure = readStructure(STRUCTURE);
        assertEquals("[fr, en]", structure.getLangList().toString());
        SimpleContexteList contexteList = structure.getSimpleContexteListList().get(0);
        // With no name attribute the list is expected to be called _default. The 2 counts FR and
        // DE, including DE, which has no label.
        assertEquals("_default Pays 2", contexteList.getName() + " " + lib(contexteList, "fr") + " " + contexteList.getContexteList().size());
        // The hex colour #FF0000 is expected to come back as java.awt.Color.RED.
        assertEquals(Color.RED, contexteList.getColor());
        assertEquals("France", lib(structure.getSimpleContexte("FR"), "fr"));
        assertEquals("Famille", lib(structure.getSimpleFamilleList().get(0), "fr"));
        SimpleDescripteurPere pere = structure.getSimpleDescripteurPere("p1");
        // The map shows the single fils-list-length entry, FR with value 3, keyed by context id.
        assertEquals("f Economy {FR=3}", pere.getIdfamille() + " " + lib(pere, "en") + " " + pere.getListLengthMap());
        // The father is expected to hold the very list object its contexts belong to, not a copy.
        assertSame(contexteList, pere.getSimpleContexteList());
    }

    @Test
    public void readsAtlasAndSkipsUnknownFatherOrContext() throws Exception {
        // Only fils 3 is valid. Fils 4 names father p9 and fils 6 names context XX, neither of
        // which exists, and both are expected to be dropped without an exception.
        SimpleAtlas atlas = readAtlas("<l auto-increment=\"5\"><simple-descripteur-fils iddesc=\"3\" pere-iddesc=\"p1\" idctxt=\"DE\"><lib xml:lang=\"fr\">Vins</lib></simple-descripteur-fils>"
                + "<simple-descripteur-fils iddesc=\"4\" pere-iddesc=\"p9\" idctxt=\"FR\"/><simple-descripteur-fils iddesc=\"6\" pere-iddesc=\"p1\" idctxt=\"XX\"/></l>");
        // The auto-increment attribute is kept as read (5), even though it is above every id
        // present. The count of 1 shows the two bad entries were skipped.
        assertEquals("5 Atlas 1", atlas.getAutoIncrement() + " " + lib(atlas, "fr") + " " + atlas.getSimpleDescripteurFilsList().getSimpleDescripteurFilsCount());
        SimpleDescripteurFils fils = atlas.getSimpleDescripteurFils("3");
        assertEquals("Vins DE", lib(fils, "fr") + " " + fils.getSimpleContexte().getIdctxt());
    }

    /**
     * Each case omits one required attribute and expects the message "missing <attribute>
     * attribute in <tag>".
     */
    @Test
    public void rejectsMissingAttributes() throws Exception {
        // {attribute, tag, the other attributes of a simple-descripteur-fils or null for a structure tag}
        String[][] cases = {{"idctxt", "simple-contexte", null}, {"iddesc", "simple-descripteur-pere", null}, {"idfamille", "simple-famille", null},
            {"iddesc", "simple-descripteur-fils", "pere-iddesc=\"p1\" idctxt=\"FR\""}, {"pere-iddesc", "simple-descripteur-fils", "iddesc=\"3\" idctxt=\"FR\""},
            {"idctxt", "simple-descripteur-fils", "iddesc=\"3\" pere-iddesc=\"p1\""}};
        for (String[] testCase : cases) {
            try {
                if (testCase[2] == null) {
                    // For example, the first case reads
                    // <s><simple-contexte-list><simple-contexte/></simple-contexte-list></s>. The
                    // root tag name is arbitrary.
                    readStructure("<s><" + testCase[1] + "-list><" + testCase[1] + "/></" + testCase[1] + "-list></s>");
                } else {
                    // The other attributes name p1 and FR, which exist, so only the omitted
                    // attribute can cause the failure.
                    readAtlas("<l><simple-descripteur-fils " + testCase[2] + "/></l>");
                }
                // fail throws an assertion error rather than an InvalidXMLException, so the catch
                // below does not swallow it. The message names the attribute that went unnoticed.
                fail(testCase[0]);
            } catch (InvalidXMLException ixe) {
                assertEquals("missing " + testCase[0] + " attribute in " + testCase[1], ixe.getMessage());
            }
        }
    }

    @Test
    public void worksOnAtlas() throws Exception {
        // The atlas starts with no fils and no auto-increment attribute.
        SimpleAtlas atlas = readAtlas("<l/>");
        SimpleDescripteurPere pere = atlas.getSimpleStructure().getSimpleDescripteurPere("p1");
        SimpleContexte contexte = atlas.getSimpleStructure().getSimpleContexte("FR");
        SimpleDescripteurFils fils1 = atlas.createSimpleDescripteurFils(pere, contexte);
        atlas.createSimpleDescripteurFils(pere, atlas.getSimpleStructure().getSimpleContexte("DE"));
        SimpleDescripteurFils fils3 = atlas.createSimpleDescripteurFils(pere, contexte);
        // Ids come from a counter starting at 1. Fils1 takes 1, the DE fils takes 2 and fils3
        // takes 3, leaving the counter at 4.
        assertEquals("1 3 4", fils1.getIddesc() + " " + fils3.getIddesc() + " " + atlas.getAutoIncrement());
        atlas.putLibelle(fils1, LabelUtils.toLabel(Lang.parse("fr"), CleanedString.newInstance("Vins")));
        // The lookup by the string id "1" is expected to find fils1. The UI label lists the
        // structure languages in order, fr then en, with ? where a language has no label.
        assertEquals("Vins / ?", atlas.getUiLib(atlas.getSimpleDescripteurFils("1")));
        atlas.removeLibelle(fils1, Lang.parse("fr"));
        // Removing the only label brings both places back to ?.
        assertEquals("? / ?", atlas.getUiLib(fils1));
        SimpleDescripteurFilsList filsList = atlas.getSimpleDescripteurFilsList(pere, contexte);
        // The list for p1 and FR holds fils1 and fils3 but not the DE fils, in creation order, so
        // index 1 is fils3.
        assertEquals(2, filsList.getSimpleDescripteurFilsCount());
        assertSame(fils3, filsList.getSimpleDescripteurFils(1));
    }

}
