package util;

import androidx.media3.common.util.Assertions;

public final class Checks {

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    public static void checkState(Object message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
