/*
 * Splits the input, from startIndex on, into the pieces between delimiters. At each position it
 * tries the delimiters in list order and skips the full length of the first match. All pieces are
 * built eagerly into a list when iterator is called.
 */
package text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sequences.Sequence;

/**
 * The parts of a text between its delimiters.
 */
public final class DelimitedSequence implements Sequence {
    public final String input;
    public final int startIndex;
    public final int limit;
    public final SplitArgs args;

    public DelimitedSequence(String input, int startIndex, int limit, SplitArgs args) {
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.args = args;
    }

    @Override
    public Iterator iterator() {
        List parts = new ArrayList();
        int start = startIndex;
        int i = startIndex;
        // Each delimiter must be non-empty, because an empty one matches at every index and i
        // never advances.
        while (i < input.length()) {
            String found = null;
            for (Object delimiter : args.delimiters) {
                if (input.startsWith((String) delimiter, i)) {
                    found = (String) delimiter;
                    break;
                }
            }
            if (found == null) {
                i++;
            } else {
                // Adjacent delimiters yield an empty piece, so "a,,b" split on "," gives "a", "",
                // "b".
                parts.add(input.substring(start, i));
                i += found.length();
                start = i;
            }
        }
        // The tail is always added, so empty input gives one empty piece and a trailing delimiter
        // gives a trailing empty piece.
        parts.add(input.substring(start));
        return parts.iterator();
    }
}
