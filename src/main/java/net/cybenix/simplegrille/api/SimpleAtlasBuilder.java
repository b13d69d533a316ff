/*
 * Receives an atlas's children and labels. addSimpleDescripteurFils answers the index that
 * putDescripteurFilsLibelle takes, or -1 when the structure has no such father or context.
 */
package net.cybenix.simplegrille.api;

import net.mapeadores.util.text.Label;

public interface SimpleAtlasBuilder {

    void setAutoIncrement(int autoIncrement);

    void putAtlasLibelle(Label libelle);

    int addSimpleDescripteurFils(String iddesc, String pereIddesc, String idctxt);

    void putDescripteurFilsLibelle(int index, Label libelle);

}
