package menus;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import menucompat.CompatMenuItem;

public final class MenuItemWrapper extends MenuItemWrapperICS {

    public MenuItemWrapper(Context context, CompatMenuItem item) {
        super(context, item);
    }
}
