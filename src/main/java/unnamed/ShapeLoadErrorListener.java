/*
 * Handles Volley errors for CatalogFragment while the fragment is added and its activity is valid.
 * An ApiError with code 400 starts a guest login and then shows its message. Code 401 with a
 * non-empty cause stores that cause as the session token and reloads. Other errors show their
 * message in a short Snackbar and call onRequestFailed. The progress view is hidden in every case.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public final class ShapeLoadErrorListener implements Response.ErrorListener {
    public final CatalogFragment fragment;

    public ShapeLoadErrorListener(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        CatalogFragment catalogFragment = this.fragment;
        if (AppState.isValidContext(catalogFragment.activity) && catalogFragment.isAdded()) {
            String volleyErrorMessage;
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                apiError.getCode();
                AppServiceConfig.trace();
                // Code 400 only breaks out of the switch, so after starting the guest login it
                // still shows the message and calls onRequestFailed. Only 401 returns early.
                switch (apiError.getCode()) {
                    case 400:
                        catalogFragment.requestGuestLogin();
                        break;
                    case 401:
                        // The error cause carries the refreshed auth token
                        String errCause = apiError.getErrCause();
                        if (!(errCause == null || errCause.isEmpty())) {
                            AnalyticsHub.getInstance().sessionToken = errCause;
                            catalogFragment.reload();
                        }
                        // Hidden here because the early return skips the shared hiding at the end.
                        if (catalogFragment.progressView != null) {
                            catalogFragment.progressView.setVisibility(View.GONE);
                        }
                        return;
                }
                apiError.getMessage();
                AppServiceConfig.trace();
                volleyErrorMessage = volleyError.getMessage();
                if (catalogFragment.rootView != null && AppState.isValidContext(catalogFragment.activity) && catalogFragment.isFragmentVisible) {
                    // -1 is Snackbar.LENGTH_SHORT. The message shows only while the fragment is
                    // flagged visible.
                    Snackbar.make(catalogFragment.rootView, volleyErrorMessage, -1).show();
                }
                CatalogFragment.onRequestFailed(catalogFragment);
            } else {
                // Errors that are not ApiError take their text from
                // AppUtils2.getVolleyErrorMessage rather than getMessage.
                volleyErrorMessage = AppUtils2.getVolleyErrorMessage(volleyError);
                AppServiceConfig.trace();
                if (catalogFragment.rootView != null && AppState.isValidContext(catalogFragment.activity) && catalogFragment.isFragmentVisible) {
                    Snackbar.make(catalogFragment.rootView, volleyErrorMessage, -1).show();
                }
                CatalogFragment.onRequestFailed(catalogFragment);
            }
        }
        if (catalogFragment.progressView != null) {
            catalogFragment.progressView.setVisibility(View.GONE);
        }
    }
}
