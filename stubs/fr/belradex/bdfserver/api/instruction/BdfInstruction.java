/* Stand-in for the host server's instruction: what an extension runs for a request. */
package fr.belradex.bdfserver.api.instruction;

import fr.belradex.bdfserver.api.users.BdfUser;

import net.mapeadores.util.servlets.ResponseHandler;

public interface BdfInstruction {

    short getBdfUserNeed();

    ResponseHandler runInstruction(BdfUser bdfUser);

}
