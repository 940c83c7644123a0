package sheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * A side sheet's settling state: i drags it, h is its state, r(view) settles it.
 */
public abstract class SideSheetBehavior {
    public ViewDragHelper i;
    public int h;

    public abstract void r(View view);
}
