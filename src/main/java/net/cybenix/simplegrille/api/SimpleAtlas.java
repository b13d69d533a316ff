/* A grid filled with child descriptors, over a simple structure; its own labels are the atlas labels. */
package net.cybenix.simplegrille.api;

import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.Label;
import net.mapeadores.util.text.Labels;

/**
 * SimpleGrilleResponseHandler writes the atlas labels as the top-level lib elements, ahead of the
 * structure.
 */
public interface SimpleAtlas extends Labels {

    SimpleStructure getSimpleStructure();

    /**
     * LibraryExample calls this, then putLibelle, to add and label a child.
     */
    SimpleDescripteurFils createSimpleDescripteurFils(SimpleDescripteurPere simpleDescripteurPere, SimpleContexte simpleContexte);

    void putLibelle(SimpleDescripteurFils simpleDescripteurFils, Label libelle);

    void removeLibelle(SimpleDescripteurFils simpleDescripteurFils, Lang lang);

    String getPrefixe();

    SimpleDescripteurFils getSimpleDescripteurFils(String iddesc);

    SimpleDescripteurFilsList getSimpleDescripteurFilsList();

    SimpleDescripteurFilsList getSimpleDescripteurFilsList(SimpleDescripteurPere simpleDescripteurPere, SimpleContexte simpleContexte);

    /**
     * SimpleAtlasBuilderImpl starts this value at 1 unless it is set.
     */
    int getAutoIncrement();

    /**
     * LibraryExample passes fathers, contexts and children here. The builder's pattern lists the
     * structure's languages, for example "{fr} / {en}".
     */
    String getUiLib(Labels labels);

    String getUiPatternString();

}
