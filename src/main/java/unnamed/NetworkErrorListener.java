/*
 * Volley error handler for the catalog fragment that logs the failure, clears its loading state
 * and, when allowed, shows a short no-internet snackbar.
 */
package unnamed;

import com.menu.maker.R;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public final class NetworkErrorListener implements Response.ErrorListener {
    public final CatalogFragment fragment;

    public NetworkErrorListener(CatalogFragment catalogFragment) {
        this.fragment = catalogFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        AppServiceConfig.logErrorDetails();
        CatalogFragment catalogFragment = this.fragment;
        // Returns before touching any view when the host is gone or the fragment is detached, so
        // the loading state is not cleared in that case.
        if (!AppState.isValidContext(catalogFragment.hostActivity) || !catalogFragment.isAdded()) {
            return;
        }
        View view = catalogFragment.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        CatalogFragment.hideLoadingState(catalogFragment);
        AppUtils2.getVolleyErrorMessage(volleyError);
        // The same no-internet text is shown for every error.
        int messageRes = R.string.ob_cs_err_no_internet;
        // The snackbar needs an anchor view, a still-valid host and the fragment's showSnackBar
        // flag; otherwise the error ends silently once the loading UI is hidden.
        if (catalogFragment.snackBarAnchor != null && AppState.isValidContext(catalogFragment.hostActivity) && catalogFragment.showSnackBar) {
            Snackbar.make(catalogFragment.snackBarAnchor, messageRes, Snackbar.LENGTH_SHORT).show();
        }
    }
}
