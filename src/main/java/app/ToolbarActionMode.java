/*
 * An action mode displayed in a context bar view. Title, subtitle and custom view are set on and
 * read from contextView, menu events are forwarded to callback together with this mode, and finish
 * reports destruction at most once. No constructor here sets the public fields, so context,
 * contextView, callback and menu must be assigned before the methods that use them run.
 */
package app;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import actionbar.ActionBarContextView;

import actionbar.OverflowMenuPresenter;

import java.lang.ref.WeakReference;

import menus.ActionMenu;
import menus.ActionMenuCallback;

public final class ToolbarActionMode extends BaseActionMode implements ActionMenuCallback {

    public Context context;
    public ActionBarContextView contextView;
    public ActionModeCallback callback;
    /**
     * Weak, so the mode does not keep the custom view alive; getCustomView returns null once the
     * view is collected.
     */
    public WeakReference viewRef;
    public ActionMenu menu;
    public boolean finished;

    @Override
    public void finish() {
        // Guarded so that onDestroyActionMode runs at most once, however often finish is called.
        if (finished) {
            return;
        }
        finished = true;
        callback.onDestroyActionMode(this);
    }

    @Override
    public View getCustomView() {
        return viewRef != null ? (View) viewRef.get() : null;
    }

    @Override
    public ActionMenu getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new MenuInflater(contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public void invalidate() {
        // Re-runs the client's prepare step on the same menu and discards the boolean result.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean isTitleOptional() {
        return contextView.titleOptional;
    }

    @Override
    public void setCustomView(View view) {
        contextView.setCustomView(view);
        // A null view clears the reference instead of wrapping null.
        viewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public void setSubtitleRes(int resId) {
        setSubtitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitleRes(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public void onInvalidate(ActionMenu menu) {
        // After preparing the menu again, shows the overflow menu when the context view has a
        // presenter.
        invalidate();
        OverflowMenuPresenter presenter = contextView.overflowPresenter;
        if (presenter != null) {
            presenter.showOverflowMenu();
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMenu menu, MenuItem item) {
        // The menu argument is not used; the item goes to the callback together with this mode.
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public void setTitle(CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        // Stores the hint in the inherited field and also on the view, while isTitleOptional reads
        // the view's flag.
        titleOptionalHint = titleOptional;
        contextView.setTitleOptional(titleOptional);
    }
}
