package widgets;

import android.content.Context;

/**
 * An action menu view with its overflow controller c0.
 */
public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    public OverflowMenuController c0;

    public ActionMenuView(Context context) {
        super(context);
    }
}
