package unnamed;

import com.android.volley.Response;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

/**
 * Takes a response carrying a session token, stores it, then retries the request named by
 * requestCode.
 */
public final class ShareResponseListener implements Response.Listener {

    public final MM_ShareImgActivity activity;
    public final int requestCode;

    public ShareResponseListener(MM_ShareImgActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onResponse(Object o) {
        SessionTokenResponse apiResponse4 = (SessionTokenResponse) o;
        MM_ShareImgActivity activity = this.activity;

        // Does nothing if the activity is gone, any level of the response is null, or the token is
        // empty.
        if (AppUtils.isContextAlive(activity) && apiResponse4 != null && apiResponse4.getResponse() != null && apiResponse4.getResponse().getSessionToken() != null) {
            String sessionToken = apiResponse4.getResponse().getSessionToken();
            String tag = MM_ShareImgActivity.TAG;
            if (sessionToken != null && sessionToken.length() > 0) {
                // The token is stored before the retry is issued.
                UiUtils.setSessionToken(apiResponse4, AppSettings.getInstance());
                activity.fetchTemplates(this.requestCode);
            }
        }
    }

}
