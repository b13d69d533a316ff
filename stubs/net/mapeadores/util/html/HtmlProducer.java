/* Stand-in for the outside library's HTML producer: the response that printHtml writes, in chained tags. */
package net.mapeadores.util.html;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import net.mapeadores.util.servlets.ResponseHandler;

public abstract class HtmlProducer implements ResponseHandler {

    private PrintWriter printWriter;

    public abstract void printHtml();

    @Override
    public void handleResponse(OutputStream outputStream) {
        printWriter = new PrintWriter(outputStream, false, StandardCharsets.UTF_8);
        printHtml();
        printWriter.flush();
    }

    protected HtmlProducer print(String html) {
        printWriter.print(html);
        return this;
    }

    public HtmlProducer UL() {
        return print("<ul>");
    }

    public HtmlProducer _UL() {
        return print("</ul>");
    }

    public HtmlProducer LI() {
        return print("<li>");
    }

    public HtmlProducer _LI() {
        return print("</li>");
    }

    public HtmlProducer A(HA ha) {
        return print("<a" + ha + ">");
    }

    public HtmlProducer _A() {
        return print("</a>");
    }

    public HtmlProducer __escape(String text) {
        return print(escape(text));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

}
