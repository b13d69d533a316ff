/* Stand-in for the host server that loads this extension: it only hands on its record store. */
package fr.belradex.bdfserver.api;

import net.fichotheque.Fichotheque;

public class BdfServer {

    private final Fichotheque fichotheque;

    public BdfServer(Fichotheque fichotheque) {
        this.fichotheque = fichotheque;
    }

    public Fichotheque getFichotheque() {
        return fichotheque;
    }

}
