/*
 * Volley error handler for a shape list page request that uses the API error code to decide
 * whether to log in as a guest, retry the page, or show an error and mark the request finished.
 * requestCode and retryAllowed are carried from the original request into each follow-up call.
 * Nothing happens at all when the host activity is no longer valid or the fragment is not added.
 */
package unnamed;

import com.menu.maker.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ShapeListPageErrorListener implements Response.ErrorListener {
    public final ShapeListFragment fragment;
    public final Integer requestCode;
    public final boolean retryAllowed;

    public ShapeListPageErrorListener(ShapeListFragment shapeListFragment, Integer requestCode, boolean retryAllowed) {
        this.fragment = shapeListFragment;
        this.requestCode = requestCode;
        this.retryAllowed = retryAllowed;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ShapeListFragment shapeListFragment = this.fragment;
        if (AppState.isValidContext(shapeListFragment.hostActivity) && shapeListFragment.isAdded()) {
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                apiError.getCode();
                AppServiceConfig.logErrorDetails();
                int code = apiError.getCode();
                Integer requestCode = this.requestCode;
                boolean retryAllowed = this.retryAllowed;
                // The 400 branch has no return, so after requestGuestLogin control falls to the
                // lines after this chain: the error message is also shown and the request is
                // finished.
                if (code == 400) {
                    shapeListFragment.requestGuestLogin(requestCode, retryAllowed);
                } else if (code == 401) {
                    String errCause = apiError.getErrCause();
                    // A 401 without errCause shows its message and ends the load.
                    if (errCause == null || errCause.isEmpty()) {
                        shapeListFragment.showSnackBarWithAnchorView(volleyError.getMessage());
                        ShapeListFragment.onRequestFinished(shapeListFragment, requestCode, true);
                        return;
                    }
                    // A 401 that carries a cause stores it on the crop fragment, when present, and
                    // in AnalyticsHub. It then reloads the page with the same retry flag and
                    // request code.
                    ShapeCropFragment shapeCropFragment = shapeListFragment.snackBarHelper;
                    if (shapeCropFragment != null) {
                        shapeCropFragment.setCropPath(errCause);
                    }
                    AnalyticsHub.getInstance().lastErrorCause = errCause;
                    shapeListFragment.loadPage(retryAllowed, requestCode);
                    return;
                }
                shapeListFragment.showSnackBarWithAnchorView(volleyError.getMessage());
                ShapeListFragment.onRequestFinished(shapeListFragment, requestCode, true);
                return;
            }
            // Non-API errors show the no-internet text only if the host and its resources are
            // still there; the request is finished either way.
            if (AppState.isValidContext(shapeListFragment.hostActivity) && shapeListFragment.hostActivity.getResources() != null && shapeListFragment.isAdded()) {
                shapeListFragment.showSnackBarWithAnchorView(shapeListFragment.hostActivity.getResources().getString(R.string.ob_cs_err_no_internet));
            }
            ShapeListFragment.onRequestFinished(shapeListFragment, this.requestCode, true);
        }
    }
}
