/* Stand-in for the outside library's response, which the host has write itself to its output. */
package net.mapeadores.util.servlets;

import java.io.IOException;
import java.io.OutputStream;

public interface ResponseHandler {

    void handleResponse(OutputStream outputStream) throws IOException;

}
