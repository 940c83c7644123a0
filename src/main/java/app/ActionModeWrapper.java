/*
 * Adapts a BaseActionMode to the framework ActionMode. Every override passes its call to the
 * wrapped mode, so title, subtitle, custom view and menu state are kept only there.
 */
package app;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import menus.MenuWrapper;

/**
 * A framework ActionMode over a BaseActionMode.
 */
public final class ActionModeWrapper extends ActionMode {

    /**
     * The context that each MenuWrapper built by getMenu is given.
     */
    public final Context context;
    public final BaseActionMode wrappedMode;

    public ActionModeWrapper(Context context, BaseActionMode wrappedMode) {
        this.context = context;
        this.wrappedMode = wrappedMode;
    }

    @Override
    public void setTitle(CharSequence title) {
        wrappedMode.setTitle(title);
    }

    /**
     * Resource ids go to the separately named setTitleRes, because the wrapped mode splits text
     * and resource setters by name.
     */
    @Override
    public void setTitle(int resId) {
        wrappedMode.setTitleRes(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        wrappedMode.setSubtitle(subtitle);
    }

    /**
     * Subtitle resource ids likewise go to setSubtitleRes.
     */
    @Override
    public void setSubtitle(int resId) {
        wrappedMode.setSubtitleRes(resId);
    }

    @Override
    public void setCustomView(View view) {
        wrappedMode.setCustomView(view);
    }

    @Override
    public void invalidate() {
        wrappedMode.invalidate();
    }

    @Override
    public void finish() {
        wrappedMode.finish();
    }

    @Override
    public Menu getMenu() {
        // Each call builds a new MenuWrapper around the wrapped mode's menu, so two calls never
        // return the same object and callers should not compare menus by identity.
        return new MenuWrapper(context, wrappedMode.getMenu());
    }

    @Override
    public CharSequence getTitle() {
        return wrappedMode.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return wrappedMode.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return wrappedMode.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return wrappedMode.getMenuInflater();
    }
}
