/*
 * Base of a contextual action mode. Subclasses supply the title, subtitle, custom view, menu,
 * invalidate and finish, while the title-optional hint is stored here.
 */
package app;

import android.view.MenuInflater;
import android.view.View;

import menus.ActionMenu;

/**
 * A contextual action mode: its title, subtitle, custom view and menu.
 */
public abstract class BaseActionMode {
    public boolean titleOptionalHint;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract ActionMenu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    /**
     * Returns false whatever setTitleOptional stored. A subclass must override it for the hint in
     * titleOptionalHint to take effect.
     */
    public boolean isTitleOptional() {
        return false;
    }

    public abstract void setCustomView(View view);

    public abstract void setSubtitleRes(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitleRes(int resId);

    public abstract void setTitle(CharSequence title);

    /**
     * Only stores the hint in titleOptionalHint for subclasses to read.
     */
    public void setTitleOptional(boolean titleOptional) {
        titleOptionalHint = titleOptional;
    }
}
