/*
 * Argument helpers: requireParameter throws a NullPointerException that names the null parameter,
 * and isEqual treats two nulls as equal.
 */
package checks;

import java.util.Objects;

public final class ArgChecks {
    public static void requireParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
