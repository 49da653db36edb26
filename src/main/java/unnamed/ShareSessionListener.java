/*
 * Volley listener for a session token request from MM_ShareImgActivityTab. It stops if the
 * activity is gone or the response has no token. Given a non-empty token, it stores the token
 * through UiUtils.setSessionToken and then calls loadPage with the position captured when the
 * listener was built.
 */
package unnamed;

import com.android.volley.Response;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

public final class ShareSessionListener implements Response.Listener {

    public final MM_ShareImgActivityTab activity;
    public final int position;

    public ShareSessionListener(MM_ShareImgActivityTab activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResponse(Object obj) {
        SessionTokenResponse apiResponse = (SessionTokenResponse) obj;
        MM_ShareImgActivityTab shareActivity = this.activity;
        if (!AppUtils.isContextAlive(shareActivity)) return;

        // A null response at any level ends the handler silently.
        if (apiResponse == null || apiResponse.getResponse() == null || apiResponse.getResponse().getSessionToken() == null)
            return;

        String sessionToken = apiResponse.getResponse().getSessionToken();

        String logTag = MM_ShareImgActivityTab.logTag;
        // An empty token is ignored as well, so loadPage runs only after a usable token has been
        // stored.
        if (sessionToken != null && sessionToken.length() > 0) {
            UiUtils.setSessionToken(apiResponse, AppSettings.getInstance());
            shareActivity.loadPage(position);
        }
    }
}
