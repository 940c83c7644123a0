/*
 * Runs actions on the caller's thread, and runAction leaves pendingActions untouched.
 */
package actions;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs queued actions one after another.
 */
public class ActionRunner {
    public final LinkedBlockingQueue<QueuedAction> pendingActions = new LinkedBlockingQueue<>();

    public void runAction(QueuedAction action) throws InterruptedException {
        // An InterruptedException from the action passes straight to the caller.
        action.run();
    }
}
