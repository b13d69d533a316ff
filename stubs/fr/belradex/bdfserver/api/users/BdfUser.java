/* Stand-in for the host server's signed-in user. */
package fr.belradex.bdfserver.api.users;

public class BdfUser {

}
