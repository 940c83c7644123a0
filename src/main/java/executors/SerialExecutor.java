package executors;

import java.util.ArrayDeque;

/**
 * Queued runnables and the drain state (1 idle, 4 running).
 */
public class SerialExecutor {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long runCount;
}
