/*
 * isEmpty trims first, so text made only of whitespace counts as empty.
 */
package common;

public final class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
