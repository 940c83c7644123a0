package executor;

import core.MainThread;

/**
 * Runs work off the main thread.
 */
public final class TaskExecutor {

    public static void execute(Runnable runnable) {
        MainThread.execute(runnable);
    }
}
