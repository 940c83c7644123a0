package j1;

import androidx.customview.widget.ViewDragHelper;

/**
 * A view drag helper; f() continues its settling.
 */
public final class e_2 {
    public final ViewDragHelper helper;

    public e_2(ViewDragHelper helper) {
        this.helper = helper;
    }

    public final boolean f() {
        return helper.continueSettling(true);
    }
}
