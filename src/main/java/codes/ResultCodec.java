/*
 * Result-code helpers: resolveCode and statusOf each return the code they are given.
 */
package codes;

public final class ResultCodec {

    public static int resolveCode(int code) {
        return code;
    }

    public static int statusOf(int code) {
        return code;
    }

    public static String memoOf(int code) {
        return "";
    }
}
