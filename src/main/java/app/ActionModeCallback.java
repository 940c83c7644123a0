package app;

import android.view.MenuItem;

import menus.ActionMenu;

/**
 * Each callback receives the mode, so one callback object can serve several modes.
 */
public interface ActionModeCallback {

    boolean onPrepareActionMode2(BaseActionMode mode, ActionMenu menu);

    void onDestroyActionMode2(BaseActionMode mode);

    boolean onCreateActionMode2(BaseActionMode mode, ActionMenu menu);

    boolean onActionItemClicked2(BaseActionMode mode, MenuItem item);
}
