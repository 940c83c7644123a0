package assertions;

import androidx.media3.common.util.Assertions;

public final class Assert {

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }
}
