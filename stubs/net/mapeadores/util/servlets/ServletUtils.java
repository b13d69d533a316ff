/* Stand-in for the outside library's response utilities: a plain-text answer or an HTML page. */
package net.mapeadores.util.servlets;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import net.mapeadores.util.html.HtmlProducer;

public class ServletUtils {

    public static ResponseHandler wrap(String text) {
        return new TextResponseHandler(text);
    }

    public static ResponseHandler wrap(HtmlProducer htmlProducer) {
        return htmlProducer;
    }


    private static class TextResponseHandler implements ResponseHandler {

        private final String text;

        private TextResponseHandler(String text) {
            this.text = text;
        }

        @Override
        public void handleResponse(OutputStream outputStream) throws IOException {
            outputStream.write(text.getBytes(StandardCharsets.UTF_8));
        }

    }

}
