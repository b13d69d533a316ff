/* A context of the grid, with its labels. */
package net.cybenix.simplegrille.api;

import java.awt.Color;

import net.mapeadores.util.text.Labels;

public interface SimpleContexte extends Labels {

    String getIdctxt();

    Color getColor();

}
