/* The frame of a grid: languages, named context lists, families and father descriptors. */
package net.cybenix.simplegrille.api;

import java.util.List;

import net.mapeadores.util.localisation.Lang;

public interface SimpleStructure {

    List<Lang> getLangList();

    List<SimpleContexteList> getSimpleContexteListList();

    SimpleContexte getSimpleContexte(String idctxt);

    List<SimpleFamille> getSimpleFamilleList();

    List<SimpleDescripteurPere> getSimpleDescripteurPereList();

    SimpleDescripteurPere getSimpleDescripteurPere(String iddesc);

}
