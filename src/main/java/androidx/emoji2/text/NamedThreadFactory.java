/*
 * Creates threads that all carry the same given name, so threads from one factory cannot be told
 * apart by name.
 */
package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the emoji loader's threads, each named name.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public final int priority;

    public NamedThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
