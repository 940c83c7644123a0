/*
 * Callback type with a single no-argument applyPending method.
 */
package layout;

public interface LayoutUpdater {
    void applyPending();
}
