/* Stand-in for the outside record store: corpora and thesauri in memory, loaded from an XML data file. */
package net.fichotheque;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import net.fichotheque.corpus.Corpus;
import net.fichotheque.corpus.FicheMeta;
import net.fichotheque.corpus.fiche.FicheAPI;
import net.fichotheque.corpus.fiche.FicheItem;
import net.fichotheque.corpus.fiche.Item;
import net.fichotheque.corpus.fiche.Langue;
import net.fichotheque.corpus.fiche.Propriete;
import net.fichotheque.corpus.metadata.FieldKey;
import net.fichotheque.thesaurus.Motcle;
import net.fichotheque.thesaurus.Thesaurus;
import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.Label;
import net.mapeadores.util.text.LabelUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Fichotheque {

    private final Map<SubsetKey, Subset> subsetMap = new HashMap<SubsetKey, Subset>();

    public Subset getSubset(SubsetKey subsetKey) {
        return subsetMap.get(subsetKey);
    }

    public static Fichotheque load(InputStream inputStream) throws Exception {
        Fichotheque fichotheque = new Fichotheque();
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream).getDocumentElement();
        for (Element element : getElementList(root, "thesaurus")) {
            Thesaurus thesaurus = new Thesaurus(SubsetKey.parse((short) 2, element.getAttribute("name")), element.getAttribute("idalpha").equals("true"));
            for (Element motcleElement : getElementList(element, "motcle")) {
                Motcle motcle = new Motcle(motcleElement.getAttribute("idalpha"));
                for (Element libElement : getElementList(motcleElement, "lib")) {
                    Label label = LabelUtils.readLabel(libElement);
                    if (label != null) {
                        motcle.putLabel(label);
                    }
                }
                thesaurus.getFirstLevelList().add(motcle);
            }
            fichotheque.subsetMap.put(thesaurus.getSubsetKey(), thesaurus);
        }
        for (Element element : getElementList(root, "corpus")) {
            Corpus corpus = new Corpus(fichotheque, SubsetKey.parse((short) 1, element.getAttribute("name")));
            for (Element ficheElement : getElementList(element, "fiche")) {
                FicheAPI fiche = new FicheAPI();
                for (Element proprieteElement : getElementList(ficheElement, "propriete")) {
                    String value = proprieteElement.getTextContent().trim();
                    FicheItem ficheItem = proprieteElement.getAttribute("type").equals("langue") ? new Langue(Lang.parse(value)) : new Item(value);
                    fiche.add(new Propriete(FieldKey.build((short) 1, proprieteElement.getAttribute("name")), ficheItem));
                }
                corpus.getFicheMetaList().add(new FicheMeta(corpus, Integer.parseInt(ficheElement.getAttribute("id")), ficheElement.getAttribute("titre"), fiche));
            }
            fichotheque.subsetMap.put(corpus.getSubsetKey(), corpus);
        }
        return fichotheque;
    }

    private static List<Element> getElementList(Element parent, String tagName) {
        List<Element> list = new ArrayList<Element>();
        NodeList nodeList = parent.getElementsByTagName(tagName);
        for (int i = 0; i < nodeList.getLength(); i++) {
            list.add((Element) nodeList.item(i));
        }
        return list;
    }

}
