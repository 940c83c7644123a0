/*
 * Throws NullPointerException naming the parameter when the value is null, and otherwise returns
 * without effect.
 */
package params;

public final class ParamChecks {
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
