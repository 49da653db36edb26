/*
 * Volley error listener for a RefreshableListFragment: it clears both loading indicators, shows
 * the error text in a long Snackbar, then calls onRequestFinished for the fragment.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public final class ProgressErrorListener implements Response.ErrorListener {

    public final RefreshableListFragment fragment;

    public ProgressErrorListener(RefreshableListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.GONE);
        }

        if (fragment.swipeRefreshLayout != null) {
            fragment.swipeRefreshLayout.setRefreshing(false);
        }

        // When the activity is invalid or the fragment is detached, only the Snackbar is skipped;
        // the indicator cleanup and onRequestFinished still run, so the request always ends.
        if (DialogUtils.isValidActivity(fragment.activity) && fragment.isAdded()) {
            String message = AppUtils2.getVolleyErrorMessage(error);
            Snackbar.make(fragment.rootView, message, Snackbar.LENGTH_LONG).show();
        }

        RefreshableListFragment.onRequestFinished(fragment);
    }
}
