/*
 * Sets a drag state and reports whether settling is in progress.
 */
package dragging;

public interface DragTracker {
    void setDragState(int state);

    boolean isSettling();
}
