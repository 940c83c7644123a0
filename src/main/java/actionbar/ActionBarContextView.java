package actionbar;

import android.content.Context;

/**
 * The context bar of an action mode, with whether its title is optional (b0) and its overflow
 * presenter (d_3).
 */
public class ActionBarContextView extends androidx.appcompat.widget.ActionBarContextView {
    public boolean b0;
    public OverflowMenuPresenter d_3;

    public ActionBarContextView(Context context) {
        super(context);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        super.setTitleOptional(titleOptional);
        b0 = titleOptional;
    }
}
