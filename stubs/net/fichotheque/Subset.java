/* Stand-in for the outside record store's subset: a corpus or a thesaurus. */
package net.fichotheque;

public interface Subset {

    SubsetKey getSubsetKey();

}
