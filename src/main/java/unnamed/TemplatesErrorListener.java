package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of CatalogListFragment's catalog request (fetchCatalogs). A 400 falls back to the
 * public session request; a 401 whose cause carries a new session token stores it and asks again.
 * Any other failure hides the progress, shows the error state (when no catalogs are held) and the
 * message as a snackbar. Nothing happens once the fragment is gone.
 */
public final class TemplatesErrorListener implements Response.ErrorListener {
    public final CatalogListFragment fragment;
    public final Boolean showAnimation;

    public TemplatesErrorListener(CatalogListFragment fragment, Boolean showAnimation) {
        this.fragment = fragment;
        this.showAnimation = showAnimation;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CatalogListFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            int code = ViewHelpers.getCodeValue(apiError);
            if (code == 400) {
                fragment.fetchPublicCatalogs();
                return;
            }
            if (code == 401) {
                String newToken = apiError.getErrCause();
                if (newToken != null && !newToken.isEmpty()) {
                    AppSettings.getInstance().setSessionToken(newToken);
                    fragment.fetchCatalogs(showAnimation);
                    return;
                }
            }
        }
        if (fragment.progressIndicator != null) {
            fragment.progressIndicator.setVisibility(View.GONE);
        }
        CatalogListFragment.showErrorState(fragment);
        CatalogListFragment.showAnchoredMessage(fragment, AppUtils2.getVolleyErrorMessage(error));
    }
}
