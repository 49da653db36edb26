package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh list screen of another version of the app, as its error listener
 * (ProgressErrorListener) reads it: the progress view, the refresh layout, the host activity
 * and the root view a snackbar is shown on.
 */
public abstract class RefreshableListFragment extends Fragment {
    public Activity activity;
    public View rootView;
    public View progressView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The end of a request: no loading indicator stays on.
     */
    public static void onRequestFinished(RefreshableListFragment fragment) {
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.GONE);
        }
        if (fragment.swipeRefreshLayout != null) {
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
