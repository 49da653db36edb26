/*
 * Handles a failed network request from the QR code share screen and picks a recovery by error
 * type. An ApiError with code 401 carries a fresh session token in its cause and reloads the page.
 * Code 400 refetches templates, then, like any other API code, shows the error message and
 * refreshes the template list. Any other error shows a no-internet message and refreshes the list.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

public final class QrCodeLoadErrorListener implements Response.ErrorListener {

    public final MM_ShareQrCodeActivityTab activity;
    public final Integer templateId;

    public QrCodeLoadErrorListener(MM_ShareQrCodeActivityTab activity, Integer templateId) {
        this.activity = activity;
        this.templateId = templateId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MM_ShareQrCodeActivityTab activity = this.activity;
        // Stops before calling back into the activity once it is no longer alive.
        if (!AppUtils.isContextAlive(activity)) return;

        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;

            switch (ViewHelpers.getCodeValue(apiError)) {
                case 401:
                    String token = apiError.getErrCause();
                    if (token != null && !token.isEmpty()) {
                        AppSettings.getInstance().setSessionToken(token);
                        activity.loadPage(templateId);
                    }
                    // Both 401 outcomes return here, so an expired session never shows a snackbar.
                    // An empty cause leaves the screen unchanged.
                    return;

                case 400:
                    activity.fetchTemplates(templateId);
                    break;
            }

            apiError.getMessage();
            activity.showSnack(error.getMessage());
            MM_ShareQrCodeActivityTab.refreshTemplates(activity, templateId, true);

        } else {
            AppUtils2.getVolleyErrorMessage(error);

            activity.showSnack(
                    activity.getString(R.string.err_no_internet_templates)
            );

            MM_ShareQrCodeActivityTab.refreshTemplates(activity, templateId, true);
        }

    }
}
