package app;

import android.content.Context;
import android.view.MenuInflater;

/**
 * Inflates action mode menus in the given context.
 */
public class ActionMenuInflater extends MenuInflater {
    public ActionMenuInflater(Context context) {
        super(context);
    }
}
