/* A child descriptor, in the cell of one father and one context, with its labels. */
package net.cybenix.simplegrille.api;

import net.mapeadores.util.text.Labels;

public interface SimpleDescripteurFils extends Labels {

    String getIddesc();

    SimpleDescripteurPere getSimpleDescripteurPere();

    SimpleContexte getSimpleContexte();

}
