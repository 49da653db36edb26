/*
 * Handles a failed network request from the edit tab screen, and acts only while that screen is
 * still alive. An API error is sorted by its status code. A 400 fetches the card from the server
 * again. A 401 with a non-empty cause stores that cause as the new session token, then requests
 * the card JSON again. Any other error shows its message in a snackbar on the edit button, if
 * there is one. The screen's content view is shown again afterwards in each case.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_EditActivityTab;

public final class EditTabErrorListener implements Response.ErrorListener {
    public final MM_EditActivityTab activity;
    public final int requestId;

    public EditTabErrorListener(MM_EditActivityTab activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        MM_EditActivityTab activity = this.activity;
        if (AppUtils.isContextAlive(activity)) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int defaultValue = MM_EditActivityTab.DEFAULT_VALUE;
                int code = ViewHelpers.getCodeValue(apiError);
                int requestId = this.requestId;
                String errCause;
                if (code != 400) {
                    if (code == 401) {
                        errCause = apiError.getErrCause();
                        // A 401 without cause text, and any other status code, retries nothing.
                        if (errCause != null && !errCause.isEmpty()) {
                            AppSettings.getInstance().setSessionToken(errCause);
                            activity.requestCardJson(requestId);
                        }
                    }
                } else {
                    activity.fetchCardFromServer(requestId);
                }
            } else {
                String message = AppUtils2.getVolleyErrorMessage(error);
                int defaultValue = MM_EditActivityTab.DEFAULT_VALUE;

                // A failure while showing the snackbar is printed and swallowed, so showContent
                // still runs.
                try {
                    if (activity.editButton != null) {
                        AppUtils.showSnackbar(activity, activity.editButton, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            int defaultValue = MM_EditActivityTab.DEFAULT_VALUE;
            activity.showContent();
        }
    }
}
