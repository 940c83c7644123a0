package androidx.emoji2.text;

import java.util.concurrent.Executor;

/**
 * Loads the emoji metadata from a downloadable font: d is the lock, f the executor, b() starts
 * the load.
 */
public class FontMetadataLoader {

    public final Object d = new Object();
    public Executor f;

    public void b(LoadResultCallback callback) {
    }
}
