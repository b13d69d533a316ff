/*
 * Reads a .dsms file, creates a child for each PEREID/IDCTXT=LABEL argument (label in the first
 * language) and prints each father, the contexts of its list and their children.
 */
import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import net.cybenix.simplegrille.api.SimpleAtlas;
import net.cybenix.simplegrille.api.SimpleContexte;
import net.cybenix.simplegrille.api.SimpleDescripteurFils;
import net.cybenix.simplegrille.api.SimpleDescripteurFilsList;
import net.cybenix.simplegrille.api.SimpleDescripteurPere;
import net.cybenix.simplegrille.api.SimpleStructure;
import net.cybenix.simplegrille.smgrimpl.SimpleAtlasBuilderImpl;
import net.cybenix.simplegrille.smstimpl.SimpleStructureBuilderImpl;
import net.cybenix.simplegrille.xml.SimpleAtlasDOMReader;
import net.cybenix.simplegrille.xml.SimpleStructureDOMReader;
import net.mapeadores.util.text.CleanedString;
import net.mapeadores.util.text.LabelUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LibraryExample {

    /**
     * The structure is read first because SimpleAtlasBuilderImpl looks each child's father and
     * context up in it when the child is added.
     */
    public static void main(String[] args) throws Exception {
        // args[0] must name an XML file whose root holds a simple-structure element, lib children
        // and a simple-descripteur-fils-list element; each getElementsByTagName(...).item(0) takes
        // the first such element in document order, at any depth.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0])).getDocumentElement();
        SimpleStructureBuilderImpl structureBuilder = new SimpleStructureBuilderImpl();
        new SimpleStructureDOMReader(structureBuilder).readSimpleStructure((Element) root.getElementsByTagName("simple-structure").item(0));
        // The structure reads the builder's own lists, so it must be taken only after the reader
        // has filled the builder.
        SimpleStructure simpleStructure = structureBuilder.toSimpleStructure();
        SimpleAtlasBuilderImpl atlasBuilder = new SimpleAtlasBuilderImpl(simpleStructure);
        atlasBuilder.setPrefixe(root.getAttribute("prefixe"));
        SimpleAtlasDOMReader atlasReader = new SimpleAtlasDOMReader(atlasBuilder);
        // getFirstChild and getNextSibling walk only the root's direct children, so only lib
        // elements directly under the root are read as atlas labels.
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeName().equals("lib")) {
                atlasReader.readAtlasLib((Element) node);
            }
        }
        atlasReader.readDescripteurFilsList((Element) root.getElementsByTagName("simple-descripteur-fils-list").item(0));
        SimpleAtlas simpleAtlas = atlasBuilder.toSimpleAtlas();
        for (int i = 1; i < args.length; i++) {
            // The limit of 3 keeps any later '/' or '=' inside the label: "P1/FR=A=B" gives "P1",
            // "FR" and "A=B". An argument with fewer separators yields fewer tokens, and indexing
            // them throws ArrayIndexOutOfBoundsException.
            String[] tokens = args[i].split("[/=]", 3);
            SimpleDescripteurPere pere = simpleStructure.getSimpleDescripteurPere(tokens[0]);
            SimpleContexte contexte = simpleStructure.getSimpleContexte(tokens[1]);
            if ((pere == null) || (contexte == null)) {
                throw new IllegalArgumentException("Père ou contexte inconnu : " + args[i]);
            }
            SimpleDescripteurFils fils = simpleAtlas.createSimpleDescripteurFils(pere, contexte);
            // The label takes the structure's first language; a structure with no language makes
            // get(0) throw IndexOutOfBoundsException.
            simpleAtlas.putLibelle(fils, LabelUtils.toLabel(simpleStructure.getLangList().get(0), CleanedString.newInstance(tokens[2])));
        }
        for (SimpleDescripteurPere pere : simpleStructure.getSimpleDescripteurPereList()) {
            System.out.println(pere.getIddesc() + " " + simpleAtlas.getUiLib(pere));
            for (SimpleContexte contexte : pere.getSimpleContexteList().getContexteList()) {
                System.out.println("  " + contexte.getIdctxt() + " " + simpleAtlas.getUiLib(contexte));
                // Children are fetched one cell at a time, for each father and each context of
                // that father's list.
                SimpleDescripteurFilsList filsList = simpleAtlas.getSimpleDescripteurFilsList(pere, contexte);
                for (int j = 0; j < filsList.getSimpleDescripteurFilsCount(); j++) {
                    SimpleDescripteurFils fils = filsList.getSimpleDescripteurFils(j);
                    System.out.println("    " + fils.getIddesc() + " " + simpleAtlas.getUiLib(fils));
                }
            }
        }
    }


}
