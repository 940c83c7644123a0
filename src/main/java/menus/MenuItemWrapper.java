/*
 * Wraps a support menu item for a context by passing both straight to MenuItemWrapperICS, which
 * adapts it to the framework MenuItem interface.
 */
package menus;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemWrapper extends MenuItemWrapperICS {

    public MenuItemWrapper(Context context, SupportMenuItem item) {
        super(context, item);
    }
}
