package store;

/**
 * The open-files check of a store: isFileOpenSync checks a file, openFilesCheckerThread is the
 * checking thread.
 */
public abstract class BoxStore {
    public static volatile Thread openFilesCheckerThread;

    public static boolean isFileOpenSync(String path, boolean runFinalization) {
        return false;
    }
}
