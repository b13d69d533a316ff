/*
 * Builds a simple structure; items keep their order, and a lookup by id finds the later of two
 * items of one id. The structure reads the builder's own lists.
 */
package net.cybenix.simplegrille.smstimpl;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.cybenix.simplegrille.api.SimpleContexte;
import net.cybenix.simplegrille.api.SimpleContexteList;
import net.cybenix.simplegrille.api.SimpleDescripteurPere;
import net.cybenix.simplegrille.api.SimpleFamille;
import net.cybenix.simplegrille.api.SimpleStructure;
import net.cybenix.simplegrille.api.SimpleStructureBuilder;
import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.Label;

/**
 * SimpleStructureImpl is an inner class that reads these fields directly, so items added after
 * toSimpleStructure still show in the structure. Lists of context lists, families and fathers are
 * returned as copies, but the language list and each context list's own list are returned live.
 */
public class SimpleStructureBuilderImpl implements SimpleStructureBuilder {

    private final List<Lang> langList = new ArrayList<Lang>();
    /**
     * A context list is made the first time any of setContexteListColor, putContexteListLibelle,
     * addSimpleContexte or addSimpleDescripteurPere names it, and the lists come out in that
     * order.
     */
    private final Map<String, SimpleContexteListImpl> contexteListMap = new LinkedHashMap<String, SimpleContexteListImpl>();
    /**
     * All contexts of all lists share one index space: the first context added is 0 and the second
     * is 1, whatever list each belongs to.
     */
    private final List<SimpleItemImpl> contexteList = new ArrayList<SimpleItemImpl>();
    /**
     * With two contexts of one idctxt, both stay in the lists but lookup finds the later one.
     */
    private final Map<String, SimpleContexte> contexteMap = new HashMap<String, SimpleContexte>();
    private final List<SimpleItemImpl> familleList = new ArrayList<SimpleItemImpl>();
    private final List<SimpleDescripteurPereImpl> pereList = new ArrayList<SimpleDescripteurPereImpl>();
    private final Map<String, SimpleDescripteurPere> pereMap = new HashMap<String, SimpleDescripteurPere>();

    public SimpleStructure toSimpleStructure() {
        // Each call makes a new view, but every view shares this builder's state.
        return new SimpleStructureImpl();
    }

    @Override
    public void addLang(Lang lang) {
        langList.add(lang);
    }

    @Override
    public void setContexteListColor(String name, Color color) {
        getContexteList(name).color = color;
    }

    @Override
    public void putContexteListLibelle(String name, Label libelle) {
        getContexteList(name).putLabel(libelle);
    }

    @Override
    public int addSimpleContexte(String idctxt, Color color, String name) {
        // The same object goes into its list, the id map and the index list, so labels put by
        // index show through every one of those paths.
        SimpleItemImpl contexte = new SimpleItemImpl(idctxt, color);
        getContexteList(name).list.add(contexte);
        contexteMap.put(idctxt, contexte);
        contexteList.add(contexte);
        return contexteList.size() - 1;
    }

    @Override
    public void putContexteLibelle(int index, Label libelle) {
        contexteList.get(index).putLabel(libelle);
    }

    @Override
    public int addSimpleFamille(String idfamille, Color color) {
        familleList.add(new SimpleItemImpl(idfamille, color));
        return familleList.size() - 1;
    }

    @Override
    public void putFamilleLibelle(int index, Label libelle) {
        familleList.get(index).putLabel(libelle);
    }

    @Override
    public int addSimpleDescripteurPere(String iddesc, String idfamille, String name) {
        // The father's list is found by name or created, so a name that no context uses gives the
        // father an empty list.
        SimpleDescripteurPereImpl pere = new SimpleDescripteurPereImpl(iddesc, idfamille, getContexteList(name));
        // idfamille is kept as a string and is not checked against the families.
        pereMap.put(iddesc, pere);
        pereList.add(pere);
        return pereList.size() - 1;
    }

    @Override
    public void putDescripteurPereLibelle(int index, Label libelle) {
        pereList.get(index).putLabel(libelle);
    }

    @Override
    public void addListLengthValue(int index, String idctxt, int value) {
        // The index comes from addSimpleDescripteurPere; a second value for the same idctxt
        // replaces the first.
        pereList.get(index).listLengthMap.put(idctxt, value);
    }

    private SimpleContexteListImpl getContexteList(String name) {
        SimpleContexteListImpl contexteListImpl = contexteListMap.get(name);
        if (contexteListImpl == null) {
            contexteListImpl = new SimpleContexteListImpl(name);
            contexteListMap.put(name, contexteListImpl);
        }
        return contexteListImpl;
    }


    private class SimpleStructureImpl implements SimpleStructure {

        @Override
        public List<Lang> getLangList() {
            // The builder's own list is returned, not a copy.
            return langList;
        }

        @Override
        public List<SimpleContexteList> getSimpleContexteListList() {
            // The copy means callers cannot add lists this way, but the list objects inside it are
            // shared.
            return new ArrayList<SimpleContexteList>(contexteListMap.values());
        }

        @Override
        public SimpleContexte getSimpleContexte(String idctxt) {
            return contexteMap.get(idctxt);
        }

        @Override
        public List<SimpleFamille> getSimpleFamilleList() {
            return new ArrayList<SimpleFamille>(familleList);
        }

        @Override
        public List<SimpleDescripteurPere> getSimpleDescripteurPereList() {
            return new ArrayList<SimpleDescripteurPere>(pereList);
        }

        @Override
        public SimpleDescripteurPere getSimpleDescripteurPere(String iddesc) {
            return pereMap.get(iddesc);
        }

    }


    private static class SimpleContexteListImpl extends AbstractSimpleLabelHolder implements SimpleContexteList {

        private final String name;
        private final List<SimpleContexte> list = new ArrayList<SimpleContexte>();
        /**
         * The colour stays null until setContexteListColor is called.
         */
        private Color color;

        private SimpleContexteListImpl(String name) {
            super(null);
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Color getColor() {
            return color;
        }

        @Override
        public List<SimpleContexte> getContexteList() {
            return list;
        }

    }


    /**
     * A context or a family: an id and a colour.
     */
    private static class SimpleItemImpl extends AbstractSimpleLabelHolder implements SimpleContexte, SimpleFamille {

        /**
         * The one id is answered both as idctxt and as idfamille.
         */
        private final String id;
        private final Color color;

        private SimpleItemImpl(String id, Color color) {
            super(null);
            this.id = id;
            this.color = color;
        }

        @Override
        public String getIdctxt() {
            return id;
        }

        @Override
        public String getIdfamille() {
            return id;
        }

        @Override
        public Color getColor() {
            return color;
        }

    }


    private static class SimpleDescripteurPereImpl extends AbstractSimpleLabelHolder implements SimpleDescripteurPere {

        private final String iddesc;
        private final String idfamille;
        private final SimpleContexteList simpleContexteList;
        /**
         * List lengths are kept by idctxt, in the order they were first added.
         */
        private final Map<String, Integer> listLengthMap = new LinkedHashMap<String, Integer>();

        private SimpleDescripteurPereImpl(String iddesc, String idfamille, SimpleContexteList simpleContexteList) {
            super(null);
            this.iddesc = iddesc;
            this.idfamille = idfamille;
            this.simpleContexteList = simpleContexteList;
        }

        @Override
        public String getIddesc() {
            return iddesc;
        }

        @Override
        public String getIdfamille() {
            return idfamille;
        }

        @Override
        public SimpleContexteList getSimpleContexteList() {
            return simpleContexteList;
        }

        @Override
        public Map<String, Integer> getListLengthMap() {
            return listLengthMap;
        }

    }

}
