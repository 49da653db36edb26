/*
 * Handles a failed Volley request made by a ShapeListFragment. It logs the error, then acts only
 * while the fragment's host activity is valid and the fragment is added: it hides the status
 * views, reports the request with this requestId as finished, and shows a no-internet snackbar.
 */
package unnamed;

import com.menu.maker.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ShapeListGuestLoginErrorListener implements Response.ErrorListener {

    public final ShapeListFragment owner;
    public final int                 requestId;

    public ShapeListGuestLoginErrorListener(ShapeListFragment owner, int requestId) {
        this.owner     = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        AppServiceConfig.logError();
        ShapeListFragment fragment = owner;
        if (AppState.isValidContext(fragment.hostActivity) && fragment.isAdded()) {
            fragment.hideStatusViews();
            ShapeListFragment.onRequestFinished(fragment, requestId, true);
            // The context and added checks run again after onRequestFinished, and the resources
            // null check guards the string lookup.
            if (AppState.isValidContext(fragment.hostActivity)
                    && fragment.hostActivity.getResources() != null && fragment.isAdded()) {
                fragment.showSnackBarWithAnchorView(
                        fragment.hostActivity.getResources().getString(R.string.ob_cs_err_no_internet));
            }
        }
    }
}
