/*
 * Joins strings: appendTail appends value and tail to the builder and returns all of its text,
 * earlier contents included.
 */
package strings;

public final class StringFormatter {

    public static String appendTail(StringBuilder builder, String value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /**
     * For example, "a" and ":" give "a:".
     */
    public static String findSeparator(String key, String separator) {
        return key + separator;
    }
}
