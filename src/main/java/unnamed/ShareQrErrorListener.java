/*
 * Handles a failed network request from the share QR screen for a given activity and caller id.
 * Some ApiError failures are retried: a 401 that carries a non-empty cause stores that cause as
 * the session token and reloads the template page. Every other failure shows a snackbar and calls
 * loadMoreTemplates with true for the same caller id.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

public final class ShareQrErrorListener implements Response.ErrorListener {
    public final MM_ShareQrCodeActivity activity;
    public final Integer callerId;

    public ShareQrErrorListener(MM_ShareQrCodeActivity activity, Integer callerId) {
        this.activity = activity;
        this.callerId = callerId;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        MM_ShareQrCodeActivity activity = this.activity;
        // Nothing happens at all once the activity is no longer alive.
        if (AppUtils.isContextAlive(activity)) {
            Integer callerId = this.callerId;
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                String tag = MM_ShareQrCodeActivity.TAG;
                int codeValue = ViewHelpers.getCodeValue(apiError);
                // 400 requests a guest token and returns without the snackbar and
                // loadMoreTemplates below.
                if (codeValue == 400) {
                    activity.fetchGuestToken(callerId);
                    return;
                } else if (codeValue == 401) {
                    String errCause = apiError.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        AppSettings.getInstance().setSessionToken(errCause);
                        activity.loadTemplatePage(callerId);
                        return;
                    }
                }
                apiError.getMessage();
                activity.showSnackbar(volleyError.getMessage());
                MM_ShareQrCodeActivity.loadMoreTemplates(activity, callerId, true);
            } else {
                AppUtils2.getVolleyErrorMessage(volleyError);
                String tag = MM_ShareQrCodeActivity.TAG;
                activity.showSnackbar(activity.getString(R.string.err_no_internet_templates));
                MM_ShareQrCodeActivity.loadMoreTemplates(activity, callerId, true);
            }
        }
    }
}
