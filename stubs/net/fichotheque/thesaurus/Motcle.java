/* Stand-in for the outside record store's keyword: an idalpha and its labels. */
package net.fichotheque.thesaurus;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.Label;
import net.mapeadores.util.text.Labels;

public class Motcle implements Labels {

    private final String idalpha;
    private final Map<Lang, Label> labelMap = new LinkedHashMap<Lang, Label>();

    public Motcle(String idalpha) {
        this.idalpha = idalpha;
    }

    public String getIdalpha() {
        return idalpha;
    }

    public Labels getLabels() {
        return this;
    }

    public void putLabel(Label label) {
        labelMap.put(label.getLang(), label);
    }

    @Override
    public Label getLabel(Lang lang) {
        return labelMap.get(lang);
    }

    @Override
    public Iterator<Label> iterator() {
        return labelMap.values().iterator();
    }

}
