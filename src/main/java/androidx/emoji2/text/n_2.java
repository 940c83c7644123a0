package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import app.loader.LoaderCallback;

/**
 * Stand-in for emoji2's BackgroundDefaultLoader callback: passes the result on and shuts the
 * executor down.
 */
public final class n_2 {

    public final LoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public n_2(LoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
