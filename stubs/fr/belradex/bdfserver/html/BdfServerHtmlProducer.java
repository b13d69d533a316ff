/* Stand-in for the host server's HTML page: start() and end() write the page frame. */
package fr.belradex.bdfserver.html;

import fr.belradex.bdfserver.api.BdfServer;
import fr.belradex.bdfserver.api.users.BdfUser;

import net.mapeadores.util.html.HtmlProducer;

public abstract class BdfServerHtmlProducer extends HtmlProducer {

    protected final BdfServer bdfServer;

    public BdfServerHtmlProducer(BdfServer bdfServer, BdfUser bdfUser) {
        this.bdfServer = bdfServer;
    }

    public void setReversePath(String reversePath) {
        // the host finds its resources through this path; the stand-in serves none
    }

    public void start() {
        print("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"></head><body>\n");
    }

    public void end() {
        print("\n</body></html>\n");
    }

}
