/*
 * Holds one runnable slot that run() empties and then executes.
 */
package executors;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs its pending runnable at most once.
 */
public class OneShotRunnable implements Runnable {
    public final AtomicReference<Runnable> pending = new AtomicReference<>();

    @Override
    public void run() {
        // getAndSet clears the slot atomically, so repeated or concurrent run calls execute a
        // stored runnable at most once.
        Runnable runnable = pending.getAndSet(null);
        if (runnable != null) {
            runnable.run();
        }
    }
}
