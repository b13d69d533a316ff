/* The labels of a grid item, one a language, in the order they were first put. */
package net.cybenix.simplegrille.smstimpl;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.Label;
import net.mapeadores.util.text.Labels;

public abstract class AbstractSimpleLabelHolder implements Labels {

    private final Map<Lang, Label> libelleMap;

    protected AbstractSimpleLabelHolder(Map<Lang, Label> libelleMap) {
        // A given map is kept as it is and not copied; null gets a LinkedHashMap, which keeps
        // languages in the order they were first put.
        this.libelleMap = (libelleMap != null) ? libelleMap : new LinkedHashMap<Lang, Label>();
    }

    @Override
    public Label getLabel(Lang lang) {
        // Returns null when no label exists for that language.
        return libelleMap.get(lang);
    }

    @Override
    public Iterator<Label> iterator() {
        // The iterator runs over the live map, so labels put during iteration are not safe to
        // combine with it.
        return libelleMap.values().iterator();
    }

    public void putLabel(Label label) {
        // Replacing a language's label keeps the place where that language was first put.
        libelleMap.put(label.getLang(), label);
    }

    public void removeLabel(Lang lang) {
        libelleMap.remove(lang);
    }

}
