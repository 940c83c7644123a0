/*
 * Appends two strings to the given builder and returns all of its text, including anything the
 * builder already held.
 */
package text;

public final class StringFormatter {

    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
