/*
 * Static text helpers: a whitespace-only check, a guard for negative limits, and a prefix match at
 * an offset.
 */
package text;

public final class StringUtils {

    /**
     * An empty sequence counts as blank because the loop never runs.
     */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static void requireNonNegativeLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    public static boolean startsWithAt(String text, String prefix, int startIndex, boolean ignoreCase) {
        // String.regionMatches returns false, not an exception, when startIndex is negative or the
        // prefix would run past the end of text.
        return text.regionMatches(ignoreCase, startIndex, prefix, 0, prefix.length());
    }
}
