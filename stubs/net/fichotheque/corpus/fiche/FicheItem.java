/* Stand-in for the outside record store's value of a fiche field. */
package net.fichotheque.corpus.fiche;

public interface FicheItem {

}
