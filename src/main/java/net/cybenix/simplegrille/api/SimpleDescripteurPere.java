/* A father descriptor, crossed with the contexts of its list; list lengths by idctxt. */
package net.cybenix.simplegrille.api;

import java.util.Map;

import net.mapeadores.util.text.Labels;

public interface SimpleDescripteurPere extends Labels {

    String getIddesc();

    String getIdfamille();

    SimpleContexteList getSimpleContexteList();

    Map<String, Integer> getListLengthMap();

}
