package unnamed;

import com.android.volley.Response;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

/**
 * Reply of the phone QR share screen's (social) registration (registerSocialUser, as
 * ShareTokenListener for the tablet screen): a non-empty session token is stored as the QR code
 * session token and the page images are uploaded with it. A dead screen or a missing token changes
 * nothing.
 */
public final class SocialSignupSuccessListener implements Response.Listener {
    public final MM_ShareQrCodeActivity activity;

    public SocialSignupSuccessListener(MM_ShareQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        SessionTokenResponse response = (SessionTokenResponse) obj;
        if (!AppUtils.isContextAlive(activity) || response == null || response.getResponse() == null) {
            return;
        }
        String token = response.getResponse().getSessionToken();
        if (token != null && token.length() > 0) {
            AppSettings.getInstance().setQrCodeSessionToken(token);
            activity.uploadPageImages();
        }
    }
}
