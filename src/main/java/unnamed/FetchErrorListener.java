package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

/**
 * Error of the share QR screen's guest-token request: the message is shown and the template page
 * that waited for the token ends its loading (as ShareQrErrorListener does for the page itself).
 */
public final class FetchErrorListener implements Response.ErrorListener {
    public final MM_ShareQrCodeActivity activity;
    public final int page;

    public FetchErrorListener(MM_ShareQrCodeActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        activity.showSnackbar(AppUtils2.getVolleyErrorMessage(error));
        MM_ShareQrCodeActivity.loadMoreTemplates(activity, page, true);
    }
}
