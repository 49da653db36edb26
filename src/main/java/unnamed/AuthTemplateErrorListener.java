package unnamed;

import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;

/**
 * Error listener of the tablet template screen's authorised template request (fetchTemplateWithAuth),
 * as RequestErrorListener is for the phone screen. It clears requestInProgress; a server 400 falls
 * back to the public request and a 401 whose cause carries a new session token stores it and asks
 * again. Any other error is shown in a two-line snackbar. The screen then goes back to its EDIT
 * (retry) state. Nothing happens once the screen is gone.
 */
public final class AuthTemplateErrorListener implements Response.ErrorListener {
    public final MM_EditActivity_v2Tab activity;
    public final int jsonId;

    public AuthTemplateErrorListener(MM_EditActivity_v2Tab activity, int jsonId) {
        this.activity = activity;
        this.jsonId = jsonId;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        MM_EditActivity_v2Tab screen = this.activity;
        if (!AppUtils.isContextAlive(screen)) {
            return;
        }
        screen.requestInProgress = false;
        boolean handled = false;
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            int code = ViewHelpers.getCodeValue(apiError);
            if (code == 400) {
                screen.fetchTemplateJson(jsonId);
                handled = true;
            } else if (code == 401) {
                String newToken = apiError.getErrCause();
                if (newToken != null && !newToken.isEmpty()) {
                    AppSettings.getInstance().setSessionToken(newToken);
                    screen.fetchTemplateWithAuth(jsonId);
                    handled = true;
                }
            }
        }
        if (!handled) {
            String message = AppUtils2.getVolleyErrorMessage(volleyError);
            LinearLayout anchor = screen.editButton;
            if (anchor != null) {
                try {
                    AppUtils.showSnackbarTwoLines(screen, anchor, screen.anchorView, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        screen.showEditButton();
    }
}
