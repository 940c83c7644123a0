package menus;

import android.view.MenuItem;

/**
 * Told when an action menu changes and when one of its items is clicked.
 */
public interface ActionMenuCallback {
    void onInvalidate(ActionMenu menu);

    boolean onActionItemClicked(ActionMenu menu, MenuItem item);
}
