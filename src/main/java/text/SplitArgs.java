/*
 * Holds a kind, the delimiter list that DelimitedSequence tries in order, and a case flag.
 */
package text;

import java.util.List;

public final class SplitArgs {
    public final int kind;
    public final List delimiters;
    public final boolean ignoreCase;

    public SplitArgs(int kind, List delimiters, boolean ignoreCase) {
        this.kind = kind;
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }
}
