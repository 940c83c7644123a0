package actionbar;

/**
 * Shows the overflow part of an action menu.
 */
public interface OverflowMenuPresenter {
    boolean showOverflowMenu();
}
