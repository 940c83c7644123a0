package autoscroll;

import android.widget.AbsListView;

public final class ListScrolls {
    public static void scrollBy(Object list, int y) {
        ((AbsListView) list).scrollListBy(y);
    }
}
