/* A child descriptor in the cell of one father and one context. */
package net.cybenix.simplegrille.smgrimpl;

import java.util.Map;

import net.cybenix.simplegrille.api.SimpleContexte;
import net.cybenix.simplegrille.api.SimpleDescripteurFils;
import net.cybenix.simplegrille.api.SimpleDescripteurPere;
import net.cybenix.simplegrille.smstimpl.AbstractSimpleLabelHolder;
import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.Label;

/**
 * The father, the context and the id are fixed when the child is created; only its labels change
 * afterwards, through the inherited putLabel and removeLabel.
 */
public class SimpleDescripteurFilsImpl extends AbstractSimpleLabelHolder implements SimpleDescripteurFils {

    private final String iddesc;
    private final SimpleDescripteurPere simpleDescripteurPere;
    private final SimpleContexte simpleContexte;

    /**
     * A null libelleMap gives the child a new, empty map. A non-null map is kept by reference, so
     * later changes the caller makes to it show in this child's labels.
     */
    public SimpleDescripteurFilsImpl(String iddesc, SimpleDescripteurPere simpleDescripteurPere, SimpleContexte simpleContexte, Map<Lang, Label> libelleMap) {
        super(libelleMap);
        this.iddesc = iddesc;
        // Father and context are not checked against each other here; SimpleAtlasBuilderImpl only
        // checks that each of them exists in the structure.
        this.simpleDescripteurPere = simpleDescripteurPere;
        this.simpleContexte = simpleContexte;
    }

    @Override
    public String getIddesc() {
        return iddesc;
    }

    @Override
    public SimpleDescripteurPere getSimpleDescripteurPere() {
        return simpleDescripteurPere;
    }

    @Override
    public SimpleContexte getSimpleContexte() {
        return simpleContexte;
    }

}
