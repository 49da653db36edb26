package unnamed;

import com.android.volley.Response;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

public final class ShareQrTabSessionListener implements Response.Listener<SessionTokenResponse> {

    public final MM_ShareQrCodeActivityTab activity;
    public final int requestType;

    public ShareQrTabSessionListener(MM_ShareQrCodeActivityTab activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(SessionTokenResponse apiResponse) {

        MM_ShareQrCodeActivityTab activity = this.activity;
        // A missing response, body or token, or a screen no longer alive, ends the call without
        // loading.
        if (!AppUtils.isContextAlive(activity) || apiResponse == null || apiResponse.getResponse() == null || apiResponse.getResponse().getSessionToken() == null) {
            return;
        }
        String token = apiResponse.getResponse().getSessionToken();
        String str = MM_ShareQrCodeActivityTab.TAG;
        // Empty tokens change nothing. Otherwise the token is stored first and then the page for
        // requestType is loaded.
        if (token != null && token.length() > 0) {
            UiUtils.setSessionToken(apiResponse, AppSettings.getInstance());
            activity.loadPage(requestType);
        }
    }
}
