package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of a background list page of TemplateListFragment. A 401 with a cause stores the cause
 * as the new session token and loads the page again; a 401 without one asks for a new session
 * (requestSession). Any other failure shows its message, and the load is finished through
 * handleLoadResult so the loading rows go and an empty first page shows the empty state.
 */
public final class BackgroundListErrorListener implements Response.ErrorListener {
    public final TemplateListFragment fragment;
    public final int page;

    public BackgroundListErrorListener(TemplateListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TemplateListFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError && ViewHelpers.getCodeValue((ApiError) error) == 401) {
            String cause = ((ApiError) error).getErrCause();
            if (cause != null && !cause.isEmpty()) {
                AppSettings.getInstance().setSessionToken(cause);
                fragment.loadBackgrounds(page);
            } else {
                fragment.requestSession(page);
            }
            return;
        }
        if (fragment.adapter != null) {
            fragment.adapter.showFlag = Boolean.FALSE;
        }
        if (fragment.progressIndicatorText != null) {
            fragment.progressIndicatorText.setVisibility(android.view.View.GONE);
        }
        TemplateListFragment.showErrorMessage(fragment, AppUtils2.getVolleyErrorMessage(error));
        TemplateListFragment.handleLoadResult(fragment, page, true);
    }
}
