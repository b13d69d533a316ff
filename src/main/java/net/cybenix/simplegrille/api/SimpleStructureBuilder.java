/*
 * Receives a structure piece by piece. Each add call answers the index of the new item, which the
 * put calls for that item take; a context list is named, and made when first named.
 */
package net.cybenix.simplegrille.api;

import java.awt.Color;

import net.mapeadores.util.localisation.Lang;
import net.mapeadores.util.text.Label;

public interface SimpleStructureBuilder {

    void addLang(Lang lang);

    void setContexteListColor(String name, Color color);

    void putContexteListLibelle(String name, Label libelle);

    int addSimpleContexte(String idctxt, Color color, String name);

    void putContexteLibelle(int index, Label libelle);

    int addSimpleFamille(String idfamille, Color color);

    void putFamilleLibelle(int index, Label libelle);

    int addSimpleDescripteurPere(String iddesc, String idfamille, String name);

    void putDescripteurPereLibelle(int index, Label libelle);

    void addListLengthValue(int index, String idctxt, int value);

}
