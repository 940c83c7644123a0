package actionbar;

import android.content.Context;

/**
 * The context bar of an action mode, with whether its title is optional and its overflow
 * presenter.
 */
public class ActionBarContextView extends androidx.appcompat.widget.ActionBarContextView {
    public boolean titleOptional;
    public OverflowMenuPresenter overflowPresenter;

    public ActionBarContextView(Context context) {
        super(context);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        super.setTitleOptional(titleOptional);
        this.titleOptional = titleOptional;
    }
}
