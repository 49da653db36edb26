/*
 * Volley error handler for an edit activity's JSON request at a given position. It clears the
 * request-in-flight flag, retries on specific API error codes, and otherwise shows the error text
 * in a snackbar. After either path it calls showEditReady. Nothing at all happens once the
 * activity is no longer alive.
 */
package unnamed;

import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_EditActivity_v2;

public final class RequestErrorListener implements Response.ErrorListener {
    public final MM_EditActivity_v2 activity;
    public final int position;

    public RequestErrorListener(MM_EditActivity_v2 mM_EditActivity_v2, int position) {
        this.activity = mM_EditActivity_v2;
        this.position = position;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        MM_EditActivity_v2 mM_EditActivity_v2 = this.activity;
        if (AppUtils.isContextAlive(mM_EditActivity_v2)) {
            mM_EditActivity_v2.isJsonRequested = false;
            boolean handled = false;
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                String tag = MM_EditActivity_v2.TAG;
                int codeValue = ViewHelpers.getCodeValue(apiError);
                int i = this.position;
                // Code 400 retries through the public fetch. Code 401 retries with the error cause
                // stored as the new session token, but only if that cause is non-empty; otherwise
                // it falls through to the snackbar.
                if (codeValue == 400) {
                    mM_EditActivity_v2.fetchJsonPublic(i);
                    handled = true;
                } else if (codeValue == 401) {
                    String errCause = apiError.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        AppSettings.getInstance().setSessionToken(errCause);
                        mM_EditActivity_v2.fetchJsonWithToken(i);
                        handled = true;
                    }
                }
            }
            if (!handled) {
                String volleyErrorMessage = AppUtils2.getVolleyErrorMessage(volleyError);
                String tag2 = MM_EditActivity_v2.TAG;
                LinearLayout linearLayout = mM_EditActivity_v2.editButton;
                // The snackbar needs the edit button as its parent view; without it the error is
                // not shown. Exceptions thrown while showing it are printed and swallowed.
                if (linearLayout != null && linearLayout != null) {
                    try {
                        AppUtils.showSnackbarTwoLines(mM_EditActivity_v2, linearLayout, mM_EditActivity_v2.anchorView, volleyErrorMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Called even when a retry has just been started.
            mM_EditActivity_v2.showEditReady();
        }
    }
}
