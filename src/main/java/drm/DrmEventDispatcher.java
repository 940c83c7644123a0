/*
 * Fans each DRM session event out to every registered listener, tagging it with the window index
 * and period fixed at construction. Callers make one dispatcher per window and period and call its
 * event methods as the session moves through its life.
 */
package drm;

import java.util.concurrent.CopyOnWriteArrayList;

import mediasource.PeriodId;

/**
 * As Media3's DrmSessionEventListener.EventDispatcher: calls each listener with the
 * window index and period it was made for.
 */
public final class DrmEventDispatcher {

    /**
     * The list is stored as passed, not copied, so listeners that the owner adds or removes later
     * show up in later dispatches.
     */
    public final CopyOnWriteArrayList<DrmEventListener> listeners;
    public final int windowIndex;
    public final PeriodId periodId;

    public DrmEventDispatcher(CopyOnWriteArrayList<DrmEventListener> listeners, int windowIndex, PeriodId periodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }

    public void sessionAcquired(int state) {
        // Iteration runs over a snapshot of the CopyOnWriteArrayList, so a listener that changes
        // the list mid-dispatch does not disturb this loop; a listener that throws stops the loop,
        // and the listeners after it are not called.
        for (DrmEventListener listener : listeners) {
            listener.onDrmSessionAcquired(windowIndex, periodId, state);
        }
    }

    public void keysLoaded() {
        for (DrmEventListener listener : listeners) {
            listener.onDrmKeysLoaded(windowIndex, periodId);
        }
    }

    public void sessionManagerError(Exception error) {
        for (DrmEventListener listener : listeners) {
            listener.onDrmSessionManagerError(windowIndex, periodId, error);
        }
    }

    public void keysRestored() {
        for (DrmEventListener listener : listeners) {
            listener.onDrmKeysRestored(windowIndex, periodId);
        }
    }

    public void keysRemoved() {
        for (DrmEventListener listener : listeners) {
            listener.onDrmKeysRemoved(windowIndex, periodId);
        }
    }

    public void sessionReleased() {
        for (DrmEventListener listener : listeners) {
            listener.onDrmSessionReleased(windowIndex, periodId);
        }
    }
}
