package sheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * A side sheet's settling state: dragHelper drags it, state is its state, settle(view) settles it.
 */
public abstract class SideSheetBehavior {
    public ViewDragHelper dragHelper;
    public int state;

    public abstract void settle(View view);
}
