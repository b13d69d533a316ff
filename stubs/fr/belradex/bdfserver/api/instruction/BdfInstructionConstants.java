/* Stand-in for the host server's instruction constants; none is used here. */
package fr.belradex.bdfserver.api.instruction;

public interface BdfInstructionConstants {

}
