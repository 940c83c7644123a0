package widgets;

import android.content.Context;

/**
 * A toolbar with its action menu view a.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public ActionMenuView a;

    public Toolbar(Context context) {
        super(context);
    }
}
