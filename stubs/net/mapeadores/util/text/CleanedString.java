/* Stand-in for the outside library's trimmed, non-blank string. */
package net.mapeadores.util.text;

public class CleanedString {

    private final String value;

    private CleanedString(String value) {
        this.value = value;
    }

    public static CleanedString newInstance(String text) {
        if ((text == null) || (text.isBlank())) {
            return null;
        }
        return new CleanedString(text.trim());
    }

    @Override
    public String toString() {
        return value;
    }

}
