package androidx.emoji2.text;

import java.util.concurrent.Executor;

/**
 * Loads the emoji metadata from a downloadable font on its executor, set under its lock; b() starts
 * the load.
 */
public class FontMetadataLoader {

    public final Object lock = new Object();
    public Executor executor;

    public void b(LoadResultCallback callback) {
    }
}
