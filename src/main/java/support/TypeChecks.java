/*
 * Provides a static verify hook whose body does nothing, so any value passes.
 */
package support;

public final class TypeChecks {
    public static void verify(Object value) {
    }
}
