package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_EditActivity;

/**
 * Failure of MM_EditActivity's signed template request (fetchCardJsonWithAuth), as
 * EditTabErrorListener is for the tablet screen. A 400 asks for a new session token and the
 * template again (fetchCardJson); a 401 with a cause stores the cause as the session token and
 * repeats the signed request; any other failure shows its message. The content view is shown
 * again in every case while the activity is alive.
 */
public final class AuthErrorListener implements Response.ErrorListener {
    public final MM_EditActivity activity;
    public final int jsonId;

    public AuthErrorListener(MM_EditActivity activity, int jsonId) {
        this.activity = activity;
        this.jsonId = jsonId;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        MM_EditActivity activity = this.activity;
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            int code = ViewHelpers.getCodeValue(apiError);
            if (code == 400) {
                activity.fetchCardJson(jsonId);
            } else if (code == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppSettings.getInstance().setSessionToken(errCause);
                    activity.fetchCardJsonWithAuth(jsonId);
                }
            }
        } else {
            String message = AppUtils2.getVolleyErrorMessage(error);
            try {
                if (activity.editButton != null) {
                    AppUtils.showSnackbar(activity, activity.editButton, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.showContent();
    }
}
