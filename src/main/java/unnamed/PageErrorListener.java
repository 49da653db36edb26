package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

/**
 * A failed template page of SampleImageListFragment. A 401 carrying a new session token stores it
 * and asks for the same page again; any other failure is shown to the user (through the home
 * screen's snackbar) and the page is finished as the last one, so an empty list shows its error
 * view with the retry.
 */
public final class PageErrorListener implements Response.ErrorListener {
    public final SampleImageListFragment fragment;
    public final int page;

    public PageErrorListener(SampleImageListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SampleImageListFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError && ViewHelpers.getCodeValue((ApiError) error) == 401) {
            String errCause = ((ApiError) error).getErrCause();
            if (errCause != null && !errCause.isEmpty()) {
                AppSettings.getInstance().setSessionToken(errCause);
                fragment.fetchPage(page);
                return;
            }
        }
        String message = error instanceof ApiError ? error.getMessage() : fragment.getString(R.string.err_no_internet_templates);
        if (message != null && !message.isEmpty()) {
            SampleImageListFragment.passToHomeActivity(fragment, message);
        }
        SampleImageListFragment.onPageLoaded(fragment, page, true);
    }
}
