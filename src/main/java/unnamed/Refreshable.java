package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Interface for components that can be refreshed.
 */
public interface Refreshable extends SwipeRefreshLayout.OnRefreshListener {
    /**
     * Implementers decide what refresh reloads and when it is safe to call.
     */
    void refresh();

    /** As the pull-to-refresh listener of a SwipeRefreshLayout: a pull refreshes. */
    @Override
    default void onRefresh() {
        refresh();
    }
}
