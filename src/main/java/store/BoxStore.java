package store;

/**
 * The open-files check of a store: L checks a file, Y is the checking thread.
 */
public abstract class BoxStore {
    public static volatile Thread Y;

    public static boolean L(String path, boolean runFinalization) {
        return false;
    }
}
