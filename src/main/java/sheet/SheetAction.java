package sheet;

import android.view.View;

/**
 * A pending settle of a sheet towards its view.
 */
public abstract class SheetAction {
    public boolean pending;
    public Object sheet;
    public View view;

    public abstract void apply(View view);
}
