/*
 * Volley success callback for a session token request. When the activity is alive and the reply
 * carries a non-empty token, it stores the token in AppSettings and then starts the next image
 * upload. Any other reply is dropped without calling the activity.
 */
package unnamed;

import com.android.volley.Response;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

public final class ShareTokenListener implements Response.Listener {

    public final MM_ShareQrCodeActivityTab activity;

    public ShareTokenListener(MM_ShareQrCodeActivityTab shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onResponse(Object obj) {
        SessionTokenResponse response = (SessionTokenResponse) obj;

        if (AppUtils.isContextAlive(this.activity) && response != null && response.getResponse() != null) {
            String token = response.getResponse().getSessionToken();
            String tag = MM_ShareQrCodeActivityTab.TAG;
            if (token != null && token.length() > 0) {
                // The token is saved before the upload starts, so uploadNextImage can read it from
                // settings.
                AppSettings.getInstance().setQrCodeSessionToken(response.getResponse().getSessionToken());

                this.activity.uploadNextImage();
            }
        }
    }
}
