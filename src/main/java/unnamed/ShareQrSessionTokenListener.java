package unnamed;

import com.android.volley.Response;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

/**
 * Handles a session token response: a non-empty token is stored and the template page at the given
 * position is loaded again.
 */
public final class ShareQrSessionTokenListener implements Response.Listener {
    public final MM_ShareQrCodeActivity activity;
    public final int position;

    public ShareQrSessionTokenListener(MM_ShareQrCodeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResponse(Object result) {
        SessionTokenResponse response = (SessionTokenResponse) result;
        MM_ShareQrCodeActivity act = activity;
        // A dead activity, a null response or a missing token does nothing, so no reload happens.
        if (AppUtils.isContextAlive(act) && response != null && response.getResponse() != null && response.getResponse().getSessionToken() != null) {
            String sessionToken = response.getResponse().getSessionToken();
            String tag = MM_ShareQrCodeActivity.TAG;
            if (sessionToken != null && sessionToken.length() > 0) {
                // The token is stored before the reload so the reload uses it.
                UiUtils.setSessionToken(response, AppSettings.getInstance());
                act.loadTemplatePage(position);
            }
        }

    }
}
