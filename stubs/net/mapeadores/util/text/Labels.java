/* Stand-in for the outside library's set of labels, one a language. */
package net.mapeadores.util.text;

import net.mapeadores.util.localisation.Lang;

public interface Labels extends Iterable<Label> {

    Label getLabel(Lang lang);

}
