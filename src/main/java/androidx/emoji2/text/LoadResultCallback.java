package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import app.loader.LoaderCallback;

/**
 * The callback of a background metadata load: passes the result on and shuts the
 * executor down.
 */
public final class LoadResultCallback {

    public final LoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public LoadResultCallback(LoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
