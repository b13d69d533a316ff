/*
 * Builds a SimpleAtlasImpl over a structure, keeping a child only when the structure has its
 * father and context. The UI pattern names the structure's languages: "{fr} / {en}".
 */
package net.cybenix.simplegrille.smgrimpl;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.cybenix.simplegrille.api.SimpleAtlas;
import net.cybenix.simplegrille.api.SimpleAtlasBuilder;
import net.cybenix.simplegrille.api.SimpleContexte;
import net.cybenix.simplegrille.api.SimpleDescripteurPere;
import net.cybenix.simplegrille.api.SimpleStructure;
import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.AccoladeArgument;
import net.mapeadores.util.text.AccoladePattern;
import net.mapeadores.util.text.Label;

public class SimpleAtlasBuilderImpl implements SimpleAtlasBuilder {

    private final SimpleStructure simpleStructure;
    /**
     * A child's position in this list is the index that addSimpleDescripteurFils returns and
     * putDescripteurFilsLibelle takes.
     */
    private final List<SimpleDescripteurFilsImpl> filsList = new ArrayList<SimpleDescripteurFilsImpl>();
    /**
     * The map holds one label per language; a later put for the same language replaces the earlier
     * label but keeps its place.
     */
    private final Map<Lang, Label> libelleMap = new LinkedHashMap<Lang, Label>();
    /**
     * The field stays null unless setPrefixe is called.
     */
    private String prefixe;
    /**
     * The default of 1 holds when no value is set.
     */
    private int autoIncrement = 1;

    public SimpleAtlasBuilderImpl(SimpleStructure simpleStructure) {
        this.simpleStructure = simpleStructure;
    }

    public void setPrefixe(String prefixe) {
        this.prefixe = prefixe;
    }

    @Override
    public void setAutoIncrement(int autoIncrement) {
        this.autoIncrement = autoIncrement;
    }

    @Override
    public void putAtlasLibelle(Label libelle) {
        libelleMap.put(libelle.getLang(), libelle);
    }

    @Override
    public int addSimpleDescripteurFils(String iddesc, String pereIddesc, String idctxt) {
        SimpleDescripteurPere pere = simpleStructure.getSimpleDescripteurPere(pereIddesc);
        SimpleContexte contexte = simpleStructure.getSimpleContexte(idctxt);
        // When the father or the context is unknown, no child is stored and -1 is returned;
        // passing -1 on to putDescripteurFilsLibelle would make filsList.get throw
        // IndexOutOfBoundsException.
        if ((pere == null) || (contexte == null)) {
            return -1;
        }
        // Passing a null map gives the child its own new, empty label map.
        filsList.add(new SimpleDescripteurFilsImpl(iddesc, pere, contexte, null));
        return filsList.size() - 1;
    }

    @Override
    public void putDescripteurFilsLibelle(int index, Label libelle) {
        filsList.get(index).putLabel(libelle);
    }

    public SimpleAtlas toSimpleAtlas() {
        StringBuilder buf = new StringBuilder();
        // Languages fr and en give "{fr} / {en}"; a structure with no language gives an empty
        // pattern.
        for (Lang lang : simpleStructure.getLangList()) {
            if (buf.length() > 0) {
                buf.append(" / ");
            }
            buf.append('{').append(lang).append('}');
        }
        String uiPatternString = buf.toString();
        AccoladePattern uiPattern;
        try {
            // Each name in braces is turned into a LangAccoladeArgument by LangArgumentParser.
            uiPattern = new AccoladePattern(uiPatternString, new LangArgumentParser());
        } catch (ParseException pe) {
            // The ParseException is wrapped as unchecked, so toSimpleAtlas declares no checked
            // exception.
            throw new IllegalStateException(pe);
        }
        return new SimpleAtlasImpl(simpleStructure, prefixe, autoIncrement, filsList, uiPattern, uiPatternString, libelleMap);
    }


    private static class LangArgumentParser implements AccoladePattern.ArgumentParser {

        @Override
        public AccoladeArgument parse(String name) throws ParseException {
            return new LangAccoladeArgument(Lang.parse(name));
        }

    }

}
