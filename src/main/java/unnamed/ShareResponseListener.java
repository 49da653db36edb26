/*
 * Handles a successful session-token response for the share screen. When the activity is still
 * alive and the response carries a non-empty token, it stores the token in app settings and then
 * fetches templates with the saved request code. If the context is gone or any part of the
 * response is null or empty, the callback does nothing.
 */
package unnamed;

import com.android.volley.Response;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

public final class ShareResponseListener implements Response.Listener {

    public final MM_ShareImgActivity activity;
    public final int requestCode;

    public ShareResponseListener(MM_ShareImgActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onResponse(Object o) {
        SessionTokenResponse sessionTokenResponse = (SessionTokenResponse) o;
        MM_ShareImgActivity activity = this.activity;

        if (AppUtils.isContextAlive(activity) && sessionTokenResponse != null && sessionTokenResponse.getResponse() != null && sessionTokenResponse.getResponse().getSessionToken() != null) {
            String sessionToken = sessionTokenResponse.getResponse().getSessionToken();
            String tag = MM_ShareImgActivity.TAG;
            if (sessionToken != null && sessionToken.length() > 0) {
                // The token is stored first, so it is already in settings when fetchTemplates
                // runs.
                UiUtils.setSessionToken(sessionTokenResponse, AppSettings.getInstance());
                activity.fetchTemplates(this.requestCode);
            }
        }
    }

}
