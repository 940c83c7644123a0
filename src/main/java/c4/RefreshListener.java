package c4;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout's refresh listener under the name the Mine tab uses.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
