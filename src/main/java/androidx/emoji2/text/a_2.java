package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for emoji2's ConcurrencyHelpers thread factory: threads named name.
 */
public final class a_2 implements ThreadFactory {

    public final String name;
    public final int priority;

    public a_2(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
