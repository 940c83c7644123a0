/*
 * Wraps an action menu for appcompat; the menu must also implement SupportMenu, or the cast throws
 * ClassCastException.
 */
package menus;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;

public final class MenuWrapper extends MenuWrapperICS {

    public MenuWrapper(Context context, ActionMenu menu) {
        super(context, (SupportMenu) menu);
    }
}
