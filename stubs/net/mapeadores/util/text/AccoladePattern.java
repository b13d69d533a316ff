/* Stand-in for the outside library's pattern of texts and names in braces, such as "{fr} / {en}". */
package net.mapeadores.util.text;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class AccoladePattern {

    private final List<Object> partList = new ArrayList<Object>();

    public AccoladePattern(String pattern, ArgumentParser argumentParser) throws ParseException {
        int start = 0;
        int open = pattern.indexOf('{');
        while (open != -1) {
            int close = pattern.indexOf('}', open);
            if (close == -1) {
                throw new ParseException("Accolade non fermée : " + pattern, open);
            }
            partList.add(pattern.substring(start, open));
            partList.add(argumentParser.parse(pattern.substring(open + 1, close)));
            start = close + 1;
            open = pattern.indexOf('{', start);
        }
        partList.add(pattern.substring(start));
    }

    public String format(ValueResolver valueResolver) {
        StringBuilder buf = new StringBuilder();
        for (Object part : partList) {
            if (part instanceof AccoladeArgument) {
                buf.append(valueResolver.getValue((AccoladeArgument) part));
            } else {
                buf.append(part);
            }
        }
        return buf.toString();
    }


    public interface ArgumentParser {

        AccoladeArgument parse(String name) throws ParseException;

    }

}
