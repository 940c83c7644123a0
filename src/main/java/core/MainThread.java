package core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The main-thread handler, set by BackLightApplication, and the pool for work off the main thread.
 */
public final class MainThread {

    public static Handler handler;

    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    static {
        executor.allowCoreThreadTimeOut(true);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Runs at once on the main thread, otherwise posts to it. */
    public static void run(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
