package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh listener of a list screen.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
