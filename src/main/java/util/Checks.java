/*
 * Guard that throws IllegalStateException with the message's string form when the expression is
 * false.
 */
package util;

public final class Checks {

    public static void checkState(Object message, boolean expression) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
