package camera2;

public final class Strings {

    public static String concat(String first, String second) {
        return first + second;
    }
}
