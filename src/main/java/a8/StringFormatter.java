package a8;

public final class StringFormatter {

    public static void check(Object obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
    }
}
