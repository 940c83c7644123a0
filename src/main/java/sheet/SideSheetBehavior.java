package sheet;

import android.view.View;

/**
 * A side sheet's settling state: i drags it, h is its state, r(view) settles it.
 */
public abstract class SideSheetBehavior {
    public j1.e_2 i;
    public int h;

    public abstract void r(View view);
}
