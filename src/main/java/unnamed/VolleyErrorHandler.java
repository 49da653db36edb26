/*
 * Handles a failed popular tag request for StickerSearchFragment. It keeps the category, refresh
 * flag and attempt count of that request so it can retry or fall back. It branches on the API
 * status code, reports the error and updates the tag result, and always hides the progress text
 * afterwards.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

public final class VolleyErrorHandler implements Response.ErrorListener {
    public final StickerSearchFragment presenter;
    public final int attempt;
    public final Boolean forceRefresh;
    public final Integer categoryId;

    public VolleyErrorHandler(StickerSearchFragment presenter, Integer categoryId, Boolean forceRefresh, int attempt) {
        this.presenter = presenter;
        this.categoryId = categoryId;
        this.forceRefresh = forceRefresh;
        this.attempt = attempt;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // UI work runs only while the context is alive and the fragment is added; otherwise only
        // the progress text is hidden.
        if (AppUtils.isContextAlive(presenter.context) && presenter.isAdded()) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int statusCode = StringUtils.getCodeValue(apiError);

                if (statusCode == 400) {
                    // Bad request: load the fallback list.
                    presenter.fetchFallbackList(categoryId, forceRefresh, attempt);
                    String str = apiError.getMessage();
                    StickerSearchFragment.showSearchSnackbar(presenter, error.getMessage());
                    StickerSearchFragment.handleTagResult(presenter, categoryId);
                } else if (statusCode == 401) {
                    // Session expired: store the new token and retry.
                    String errData = apiError.getErrCause();
                    // The retry passes attempt 1 rather than the stored count. If the cause is
                    // null or empty, no retry, snackbar or tag update follows.
                    if (errData != null && !errData.isEmpty()) {
                        AppSettings.getInstance().setSessionToken(errData);
                        presenter.fetchPopularTags(categoryId, forceRefresh, 1);
                    }
                } else {
                    String str = apiError.getMessage();
                    StickerSearchFragment.showSearchSnackbar(presenter, error.getMessage());
                    StickerSearchFragment.handleTagResult(presenter, categoryId);
                }
            } else {
                // Errors that are not ApiError show a fixed no-internet message instead of their
                // own text.
                AppUtils2.getVolleyErrorMessage(error);
                StickerSearchFragment.showSearchSnackbar(presenter, presenter.getString(R.string.err_no_internet_popular_tag));
                StickerSearchFragment.handleTagResult(presenter, categoryId);
            }
        }

        View progressView = presenter.progressIndicatorText;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
