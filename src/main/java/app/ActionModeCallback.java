/*
 * Declares the callbacks an action mode sends to its client: creating it, preparing its menu, item
 * clicks and destroying it.
 */
package app;

import android.view.MenuItem;

import menus.ActionMenu;

public interface ActionModeCallback {

    boolean onPrepareActionMode(BaseActionMode mode, ActionMenu menu);

    void onDestroyActionMode(BaseActionMode mode);

    boolean onCreateActionMode(BaseActionMode mode, ActionMenu menu);

    boolean onActionItemClicked(BaseActionMode mode, MenuItem item);
}
