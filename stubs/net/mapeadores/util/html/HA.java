/* Stand-in for the outside library's HTML attributes. */
package net.mapeadores.util.html;

public class HA {

    private final String attributes;

    private HA(String attributes) {
        this.attributes = attributes;
    }

    public static HA href(String href) {
        return new HA(" href=\"" + HtmlProducer.escape(href) + "\"");
    }

    @Override
    public String toString() {
        return attributes;
    }

}
