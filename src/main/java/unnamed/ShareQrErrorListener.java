package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

/**
 * Volley error handler for loading templates on the share QR screen. callerId is passed to every
 * retry or follow-up call.
 */
public final class ShareQrErrorListener implements Response.ErrorListener {
    public final MM_ShareQrCodeActivity activity;
    public final Integer callerId;

    public ShareQrErrorListener(MM_ShareQrCodeActivity mM_ShareQrCodeActivity, Integer num) {
        this.activity = mM_ShareQrCodeActivity;
        this.callerId = num;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        MM_ShareQrCodeActivity mM_ShareQrCodeActivity = this.activity;
        // Errors arriving after the activity is gone are dropped.
        if (AppUtils.isContextAlive(mM_ShareQrCodeActivity)) {
            Integer num = this.callerId;
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                String tag = MM_ShareQrCodeActivity.TAG;
                int codeValue = ViewHelpers.getCodeValue(apiError);
                // 400 requests a guest token and returns without the snackbar and
                // loadMoreTemplates below.
                if (codeValue == 400) {
                    mM_ShareQrCodeActivity.fetchGuestToken(num);
                    return;
                } else if (codeValue == 401) {
                    String errCause = apiError.getErrCause();
                    if (errCause != null && !errCause.isEmpty()) {
                        AppSettings.getInstance().setSessionToken(errCause);
                        mM_ShareQrCodeActivity.loadTemplatePage(num);
                        return;
                    }
                }
                apiError.getMessage();
                mM_ShareQrCodeActivity.showSnackbar(volleyError.getMessage());
                MM_ShareQrCodeActivity.loadMoreTemplates(mM_ShareQrCodeActivity, num, true);
            } else {
                // Any non-ApiError failure shows the no-internet message, whatever its actual
                // cause.
                AppUtils2.getVolleyErrorMessage(volleyError);
                String tag = MM_ShareQrCodeActivity.TAG;
                mM_ShareQrCodeActivity.showSnackbar(mM_ShareQrCodeActivity.getString(R.string.err_no_internet_templates));
                MM_ShareQrCodeActivity.loadMoreTemplates(mM_ShareQrCodeActivity, num, true);
            }
        }
    }
}
