/* A family of father descriptors, with its labels. */
package net.cybenix.simplegrille.api;

import java.awt.Color;

import net.mapeadores.util.text.Labels;

public interface SimpleFamille extends Labels {

    String getIdfamille();

    Color getColor();

}
