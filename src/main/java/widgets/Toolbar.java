package widgets;

import android.content.Context;

/**
 * A toolbar with its action menu view.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public ActionMenuView menuView;

    public Toolbar(Context context) {
        super(context);
    }
}
