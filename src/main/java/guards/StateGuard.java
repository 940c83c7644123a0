package guards;

public final class StateGuard {
    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void requireState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
