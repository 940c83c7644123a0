package sheet;

import android.view.View;

/**
 * A side sheet's settling state: dragHelper drags it, state is its state, settle(view) settles it.
 */
public abstract class SideSheetBehavior {
    public j1.e_2 dragHelper;
    public int state;

    public abstract void settle(View view);
}
