/*
 * Holds a finished simple structure together with a growing set of child descriptors. Each child
 * is identified by a string id taken from an auto-increment counter. Every child is stored in one
 * list, which keeps insertion order, and in one map keyed by id. Lookup by id goes through the
 * map, and lookup by father and context is a linear filter. The UI label comes from an accolade
 * pattern in which each argument is resolved to the label of one language.
 */
package net.cybenix.simplegrille.smgrimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cybenix.simplegrille.api.SimpleAtlas;
import net.cybenix.simplegrille.api.SimpleContexte;
import net.cybenix.simplegrille.api.SimpleDescripteurFils;
import net.cybenix.simplegrille.api.SimpleDescripteurFilsList;
import net.cybenix.simplegrille.api.SimpleDescripteurPere;
import net.cybenix.simplegrille.api.SimpleStructure;
import net.cybenix.simplegrille.smstimpl.AbstractSimpleLabelHolder;
import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.AccoladeArgument;
import net.mapeadores.util.text.AccoladePattern;
import net.mapeadores.util.text.Label;
import net.mapeadores.util.text.LabelUtils;
import net.mapeadores.util.text.Labels;
import net.mapeadores.util.text.ValueResolver;

public class SimpleAtlasImpl extends AbstractSimpleLabelHolder implements SimpleAtlas {

    private final SimpleStructure simpleStructure;
    private final AllSimpleDescripteurFilsList allSimpleDescripteurFilsList = new AllSimpleDescripteurFilsList();
    private final String prefixe;
    private final AccoladePattern uiPattern;
    private final String uiPatternString;
    /**
     * The next numeric id to hand out; its starting value is supplied by whoever constructs the
     * atlas.
     */
    private int autoIncrement = 1;

    /**
     * The given descriptors are added in list order through add, so if two share an iddesc, both
     * stay in the list but the map keeps only the later one.
     */
    SimpleAtlasImpl(SimpleStructure simpleStructure, String prefixe, int autoIncrement, List<SimpleDescripteurFilsImpl> list, AccoladePattern uiPattern, String uiPatternString, Map<Lang, Label> libelleMap) {
        super(libelleMap);
        this.simpleStructure = simpleStructure;
        this.prefixe = prefixe;
        this.autoIncrement = autoIncrement;
        for (SimpleDescripteurFilsImpl sdf : list) {
            allSimpleDescripteurFilsList.add(sdf);
        }
        this.uiPattern = uiPattern;
        this.uiPatternString = uiPatternString;
    }

    @Override
    public SimpleStructure getSimpleStructure() {
        return simpleStructure;
    }

    @Override
    public SimpleDescripteurFils createSimpleDescripteurFils(SimpleDescripteurPere simpleDescripteurPere, SimpleContexte simpleContexte) {
        // With the counter at 5, the new child gets id "5" and the counter becomes 6; the counter
        // only ever increases.
        String newId = String.valueOf(autoIncrement);
        autoIncrement++;
        SimpleDescripteurFilsImpl sdf = new SimpleDescripteurFilsImpl(newId, simpleDescripteurPere, simpleContexte, null);
        allSimpleDescripteurFilsList.add(sdf);
        return sdf;
    }

    @Override
    public void putLibelle(SimpleDescripteurFils simpleDescripteurFils, Label libelle) {
        // Accepts only children created by this implementation; any other SimpleDescripteurFils
        // implementation fails the cast with ClassCastException.
        SimpleDescripteurFilsImpl impl = (SimpleDescripteurFilsImpl) simpleDescripteurFils;
        impl.putLabel(libelle);
    }

    @Override
    public void removeLibelle(SimpleDescripteurFils simpleDescripteurFils, Lang lang) {
        SimpleDescripteurFilsImpl impl = (SimpleDescripteurFilsImpl) simpleDescripteurFils;
        impl.removeLabel(lang);
    }

    @Override
    public String getPrefixe() {
        return prefixe;
    }

    @Override
    public SimpleDescripteurFils getSimpleDescripteurFils(String iddesc) {
        return allSimpleDescripteurFilsList.getSimpleDescripteurFils(iddesc);
    }

    @Override
    public SimpleDescripteurFilsList getSimpleDescripteurFilsList() {
        return allSimpleDescripteurFilsList;
    }

    @Override
    public SimpleDescripteurFilsList getSimpleDescripteurFilsList(SimpleDescripteurPere simpleDescripteurPere, SimpleContexte simpleContexte) {
        return allSimpleDescripteurFilsList.getSimpleDescripteurFilsList(simpleDescripteurPere, simpleContexte);
    }

    @Override
    public int getAutoIncrement() {
        return autoIncrement;
    }

    @Override
    public String getUiLib(Labels labels) {
        // The pattern is formatted against the given labels; each argument picks the label of its
        // own language.
        return uiPattern.format(new LangValueResolver(labels));
    }

    @Override
    public String getUiPatternString() {
        return uiPatternString;
    }

    /**
     * Resolves pattern arguments against one Labels set. Every argument must be a
     * LangAccoladeArgument, and "?" is passed as the fallback string when looking up that
     * language's label.
     */
    private static class LangValueResolver implements ValueResolver {

        private final Labels labels;

        private LangValueResolver(Labels labels) {
            this.labels = labels;
        }

        public String getValue(AccoladeArgument argument) {
            LangAccoladeArgument langArgument = (LangAccoladeArgument) argument;
            return LabelUtils.seekLabelString(labels, langArgument.getLang(), "?");
        }

    }


    /**
     * The complete collection of children; add keeps the list and the id map in step so that both
     * views always cover the same entries.
     */
    private static class AllSimpleDescripteurFilsList implements SimpleDescripteurFilsList {

        private final List<SimpleDescripteurFils> descripteurFilsList = new ArrayList<SimpleDescripteurFils>();
        private final Map<String, SimpleDescripteurFils> descripteurFilsMap = new HashMap<String, SimpleDescripteurFils>();

        private AllSimpleDescripteurFilsList() {
        }

        private SimpleDescripteurFils getSimpleDescripteurFils(String iddesc) {
            return descripteurFilsMap.get(iddesc);
        }

        private void add(SimpleDescripteurFils sdf) {
            descripteurFilsMap.put(sdf.getIddesc(), sdf);
            descripteurFilsList.add(sdf);
        }

        public int getSimpleDescripteurFilsCount() {
            return descripteurFilsList.size();
        }

        @Override
        public SimpleDescripteurFils getSimpleDescripteurFils(int i) {
            return descripteurFilsList.get(i);
        }

        /**
         * Matches on equals for both the father and the context and keeps insertion order, so the
         * result lists children in the order they were created or loaded.
         */
        private SimpleDescripteurFilsList getSimpleDescripteurFilsList(SimpleDescripteurPere simpleDescripteurPere, SimpleContexte simpleContexte) {
            SelectionSimpleDescripteurFilsList selection = new SelectionSimpleDescripteurFilsList();
            for (SimpleDescripteurFils sdf : descripteurFilsList) {
                if ((sdf.getSimpleDescripteurPere().equals(simpleDescripteurPere)) && (sdf.getSimpleContexte().equals(simpleContexte))) {
                    selection.add(sdf);
                }
            }

            return selection;

        }

    }

    /**
     * A read-only view built by filtering; it has no id map, so children in it are reached only by
     * position.
     */
    private static class SelectionSimpleDescripteurFilsList implements SimpleDescripteurFilsList {

        private final List<SimpleDescripteurFils> descripteurFilsList = new ArrayList<SimpleDescripteurFils>();

        private SelectionSimpleDescripteurFilsList() {
        }

        private void add(SimpleDescripteurFils sdf) {
            descripteurFilsList.add(sdf);
        }

        public int getSimpleDescripteurFilsCount() {
            return descripteurFilsList.size();
        }

        @Override
        public SimpleDescripteurFils getSimpleDescripteurFils(int i) {
            return descripteurFilsList.get(i);
        }

    }

}
