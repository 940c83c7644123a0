package autoscroll;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scrolls its target while a drag stays near an edge.
 */
public class ScrollAssist {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public RampScroller scroller = new RampScroller();
    public View target;
    public AbsListView listTarget;

    public boolean canScroll() {
        return target.canScrollVertically((int) Math.signum(scroller.deltaY));
    }
}
