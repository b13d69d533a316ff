/*
 * Builds a SimpleAtlas from a single fiche's header fields. The constructor runs a fixed sequence
 * of steps, and each step depends on the ones before it. The language field is read first, because
 * descriptor labels are created in that language. Fields thesaurus1 to thesaurus9 then become
 * contexts and fill the index-to-thesaurus-name map. Next comes the "peres" family, which the
 * father descriptors pere1 to pere9 name and which draw their thesaurus from that map. Any missing
 * or malformed required field throws IllegalStateException.
 */
package fr.belradex.bdfext.simplegrille.export;

import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.cybenix.simplegrille.api.SimpleAtlas;
import net.cybenix.simplegrille.api.SimpleStructure;
import net.cybenix.simplegrille.smgrimpl.SimpleAtlasBuilderImpl;
import net.cybenix.simplegrille.smstimpl.SimpleStructureBuilderImpl;
import net.fichotheque.Fichotheque;
import net.fichotheque.SubsetKey;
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
import net.fichotheque.utils.ThesaurusUtils;
import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.CleanedString;
import net.mapeadores.util.text.Label;
import net.mapeadores.util.text.LabelUtils;

public class SimpleGrilleExport {

    private final Corpus corpus;
    private final Fichotheque fichotheque;
    private final FicheAPI fiche;
    private Lang lang;
    private final SimpleStructureBuilderImpl structureBuilder = new SimpleStructureBuilderImpl();
    /**
     * The last thesaurus resolved from a field, reused for numbers whose thesaurus field is empty.
     */
    private Thesaurus lastThesaurus;
    /**
     * Maps field numbers 1 to 9 to the thesaurus subset name used for that number, after
     * inheritance from earlier numbers.
     */
    private final Map<Integer, String> thesaurusNameMap = new HashMap<Integer, String>();
    private final SimpleAtlas simpleAtlas;

    private SimpleGrilleExport(FicheMeta ficheMeta) {
        this.corpus = ficheMeta.getCorpus();
        this.fichotheque = corpus.getFichotheque();
        fiche = corpus.getEnteteFiche(ficheMeta);
        initLang();
        buildContext();
        // Must be added before buildDescripteurPere, which attaches every father descriptor to
        // this family id.
        structureBuilder.addSimpleFamille("peres", null);
        buildDescripteurPere();
        SimpleStructure simpleStructure = structureBuilder.toSimpleStructure();
        SimpleAtlasBuilderImpl atlasBuilder = new SimpleAtlasBuilderImpl(simpleStructure);
        atlasBuilder.setPrefixe("AAA");
        simpleAtlas = atlasBuilder.toSimpleAtlas();
    }

    /**
     * The builder exists only for the duration of this call; callers get just the finished atlas.
     */
    public static SimpleAtlas export(FicheMeta ficheMeta) {
        SimpleGrilleExport export = new SimpleGrilleExport(ficheMeta);
        return export.simpleAtlas;
    }

    private void initLang() {
        FieldKey fieldKey = FieldKey.build("propriete_langue");
        Propriete propriete = fiche.getPropriete(fieldKey);
        if (propriete == null) {
            throw new IllegalStateException("Langue non définie");
        }
        FicheItem ficheItem = propriete.getFicheItem();
        if (!(ficheItem instanceof Langue)) {
            throw new IllegalStateException("Langue incorrecte : " + ficheItem.toString());
        }
        lang = ((Langue) ficheItem).getLang();
        // The single language from this field becomes the structure's language and the language of
        // every father label.
        structureBuilder.addLang(lang);
    }

    private void buildDescripteurPere() {
        // Stops at the first gap: if pere1, pere2 and pere4 are filled, only pere1 and pere2 are
        // added, because the missing pere3 ends the loop.
        for (int i = 1; i < 10; i++) {
            String lib = getDescripteurLib(i);
            CleanedString cleanedString = CleanedString.newInstance(lib);
            if (cleanedString == null) {
                if (i == 1) {
                    throw new IllegalStateException("Le premier descripteur père doit être défini ! ");
                } else {
                    return;
                }
            }
            String iddesc = "pere" + i;
            String idfamille = "peres";
            // Relies on buildContext having filled all nine entries, so every father gets a
            // thesaurus name even when its own thesaurus field is empty.
            String thesaurusName = thesaurusNameMap.get(i);
            int index = structureBuilder.addSimpleDescripteurPere(iddesc, idfamille, thesaurusName);
            structureBuilder.putDescripteurPereLibelle(index, LabelUtils.toLabel(lang, cleanedString));

        }
    }

    private void buildContext() {
        Set<SubsetKey> traiteSet = new HashSet<SubsetKey>();
        // All nine numbers are always visited, with empty fields inheriting the previous
        // thesaurus. For example, thesaurus1 = A, thesaurus2 empty and thesaurus3 = B give the map
        // {1:A, 2:A, 3:B … 9:B}. Contexts are added from A once and from B once.
        for (int i = 1; i < 10; i++) {
            Thesaurus thesaurus = getThesaurus(i);
            SubsetKey subsetKey = thesaurus.getSubsetKey();
            thesaurusNameMap.put(i, subsetKey.getSubsetName());
            // The set ensures a thesaurus that is named by several numbers contributes its
            // contexts only once.
            if (traiteSet.contains(subsetKey)) {
                continue;
            } else {
                buildContext(thesaurus);
                traiteSet.add(subsetKey);
            }
        }
    }

    /**
     * Each first-level keyword becomes a context whose id is its idalpha, which is why
     * getThesaurus requires an idalpha thesaurus. All of its labels, in every language, are copied
     * onto that context.
     */
    private void buildContext(Thesaurus thesaurus) {
        String name = thesaurus.getSubsetKey().getSubsetName();
        List<Motcle> list = thesaurus.getFirstLevelList();
        if (list.isEmpty()) {
            throw new IllegalStateException("Thésaurus vide " + thesaurus.getSubsetKey().toString());
        }
        for (Motcle motcle : list) {
            int index = structureBuilder.addSimpleContexte(motcle.getIdalpha(), null, name);
            for (Label label : motcle.getLabels()) {
                structureBuilder.putContexteLibelle(index, label);
            }
        }
    }

    private Thesaurus getThesaurus(int i) {
        Propriete propriete = getPropriete("thesaurus", i);
        if (propriete == null) {
            // An empty thesaurus1 has no predecessor to inherit from, so the first number must
            // always name a thesaurus.
            if (lastThesaurus == null) {
                throw new IllegalStateException("Un champ thésaurus doit être rempli");
            }
            return lastThesaurus;
        }
        String thesaurusName = ((Item) propriete.getFicheItem()).getValue();
        Thesaurus thesaurus = null;
        try {
            SubsetKey subsetKey = SubsetKey.parse((short) 2, thesaurusName);
            thesaurus = (Thesaurus) fichotheque.getSubset(subsetKey);
        } catch (ParseException pe) {
            // an unparsable name is reported below as an incorrect thesaurus name
        }
        if (thesaurus == null) {
            throw new IllegalStateException("Nom de thésaurus incorrect = " + thesaurusName + " dans " + propriete.getFieldKey().toString());
        }
        if (!ThesaurusUtils.isIdalphaType(thesaurus)) {
            throw new IllegalStateException("Le thésaurus doit avoir des identifiants alphanumériques / " + thesaurusName + " dans " + propriete.getFieldKey().toString());
        }
        // Remembered so that following empty fields inherit this thesaurus.
        lastThesaurus = thesaurus;
        return thesaurus;
    }

    private Propriete getPropriete(String prefix, int i) {
        // The field name is the prefix followed by the number, e.g. ("pere", 2) gives "pere2".
        FieldKey fieldKey = FieldKey.build((short) 1, prefix + i);
        return fiche.getPropriete(fieldKey);
    }

    private String getDescripteurLib(int i) {
        Propriete propriete = getPropriete("pere", i);
        if (propriete == null) {
            // An absent field is passed on as null, which buildDescripteurPere treats as the end
            // of the father list.
            return null;
        }
        return ((Item) propriete.getFicheItem()).getValue();
    }

}
