/*
 * Handles a failed template search request of TagSearchFragment. An ApiError is split by its code:
 * 400 requests the search tags again, 401 stores a new session token and loads the templates
 * again, and any other code shows the server's message. Every other error shows the fixed
 * no-internet text. Outside the 401 path, the page is then passed to appendSearchPage.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

public final class TagSearchTemplatesErrorListener implements Response.ErrorListener {
    public final TagSearchFragment fragment;
    public final Integer pageNumber;
    public final Boolean showRefresh;

    public TagSearchTemplatesErrorListener(TagSearchFragment tagSearchFragment, Integer pageNumber, Boolean showRefresh) {
        this.fragment = tagSearchFragment;
        this.pageNumber = pageNumber;
        this.showRefresh = showRefresh;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        TagSearchFragment tagSearchFragment = this.fragment;
        // When the context is gone or the fragment is detached, only the progress hide at the end
        // runs.
        if (AppUtils.isContextAlive(tagSearchFragment.context) && tagSearchFragment.isAdded()) {
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                int i = TagSearchFragment.DEFAULT_INDEX;
                int codeValue = ViewHelpers.getCodeValue(apiError);
                // On 400 it re-requests tags with 0 and shows the error. On 401 it stores errCause
                // as the session token and reloads, and does nothing if errCause is null or empty.
                if (codeValue != 400) {
                    if (codeValue == 401) {
                        String errCause = apiError.getErrCause();
                        if (!(errCause == null || errCause.isEmpty())) {
                            AppSettings.getInstance().setSessionToken(errCause);
                            // The retry reuses the failed request's page number and refresh flag,
                            // so the same page is asked for again with the new token.
                            tagSearchFragment.loadTemplates(pageNumber, showRefresh);
                        }
                    } else {
                        apiError.getMessage();
                        TagSearchFragment.showMessage(tagSearchFragment, volleyError.getMessage());
                        TagSearchFragment.appendSearchPage(tagSearchFragment, pageNumber);
                    }
                } else {
                    // The tag request comes first, before the message and the page append run for
                    // this failure.
                    tagSearchFragment.requestSearchTags(pageNumber, showRefresh, 0);
                    apiError.getMessage();
                    TagSearchFragment.showMessage(tagSearchFragment, volleyError.getMessage());
                    TagSearchFragment.appendSearchPage(tagSearchFragment, pageNumber);
                }
            } else {
                // Errors that are not ApiError never show their own message, only the no-internet
                // string.
                AppUtils2.getVolleyErrorMessage(volleyError);
                int i2 = TagSearchFragment.DEFAULT_INDEX;
                TagSearchFragment.showMessage(tagSearchFragment, tagSearchFragment.getString(R.string.err_no_internet_popular_tag));
                TagSearchFragment.appendSearchPage(tagSearchFragment, pageNumber);
            }
        }
        // This runs outside the alive check, so the indicator is hidden even for a detached
        // fragment.
        View view = tagSearchFragment.progressIndicator;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
