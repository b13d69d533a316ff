/* A named list of contexts, the columns that a father descriptor is crossed with. */
package net.cybenix.simplegrille.api;

import java.awt.Color;
import java.util.List;

import net.mapeadores.util.text.Labels;

public interface SimpleContexteList extends Labels {

    String getName();

    Color getColor();

    List<SimpleContexte> getContexteList();

}
