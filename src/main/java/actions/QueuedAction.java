/*
 * An action whose run may block and be interrupted.
 */
package actions;

public interface QueuedAction {
    void run() throws InterruptedException;
}
