package widgets;

import android.content.Context;

/**
 * An action menu view with its overflow controller.
 */
public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    public OverflowMenuController overflowController;

    public ActionMenuView(Context context) {
        super(context);
    }
}
