package widgets;

/**
 * Refreshes the drawable state of its view once a pending update has run.
 */
public class StatefulView {
    public Runnable pendingStateUpdate;
    public android.view.View view;

    public void drawableStateChanged() {
        view.refreshDrawableState();
    }
}
