/*
 * Handles a failed sample image list request by retrying, refreshing the session or showing an
 * error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

public final class SampleImgListErrorListener implements Response.ErrorListener {

    public final SampleImgListFragment fragment;
    public final Integer requestId;

    public SampleImgListErrorListener(SampleImgListFragment fragment, Integer requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SampleImgListFragment fragment = this.fragment;
        // Nothing is done once the activity is gone or the fragment is detached.
        if (AppUtils.isContextAlive(fragment.activity)) {
            if (fragment.isAdded()) {
                if (error instanceof ApiError) {
                    ApiError apiError = (ApiError) error;
                    int code = ViewHelpers.getCodeValue(apiError);
                    // Code 400 reloads the image list and then still logs the error and applies a
                    // failed result below.
                    if (code != 400) {
                        // Code 401 stores the error cause as the new session token and fetches the
                        // same page again; it returns either way, so no error is logged or shown
                        // for it.
                        if (code == 401) {
                            String errCause = apiError.getErrCause();
                            if (errCause != null && !errCause.isEmpty()) {
                                AppSettings.getInstance().setSessionToken(errCause);
                                fragment.fetchPage(this.requestId);
                            }

                            return;
                        }
                    } else {
                        fragment.loadImageList(this.requestId);
                    }

                    apiError.getMessage();
                    // Reached for any ApiError code other than 401; the server's message is
                    // logged.
                    SampleImgListFragment.logScreenEvent(fragment, error.getMessage());
                    SampleImgListFragment.applyLoadResult(fragment, this.requestId, true);
                } else {
                    AppUtils2.getVolleyErrorMessage(error);
                    SampleImgListFragment.logScreenEvent(fragment, fragment.getString(R.string.err_no_internet_templates));
                    SampleImgListFragment.applyLoadResult(fragment, this.requestId, true);
                }
            }
        }
    }
}
