package unnamed;

import com.android.volley.Response;
import com.menu.maker.ui.activity.MM_EditActivity_v2;

/**
 * Session-token reply of the phone editor's template fetch (MM_EditActivity_v2.fetchJsonPublic,
 * as JsonSuccessListener for the tablet editor): a non-empty token is stored and the template of
 * jsonId is fetched again with it.
 */
public final class ResponseSuccessListener implements Response.Listener {
    public final MM_EditActivity_v2 activity;
    public final int jsonId;

    public ResponseSuccessListener(MM_EditActivity_v2 activity, int jsonId) {
        this.activity = activity;
        this.jsonId = jsonId;
    }

    @Override
    public void onResponse(Object json) {
        SessionTokenResponse response = (SessionTokenResponse) json;
        // Replies after the screen is gone, or without a token, change nothing.
        if (!AppUtils.isContextAlive(activity) || response == null || response.getResponse() == null) {
            return;
        }
        String sessionToken = response.getResponse().getSessionToken();
        if (sessionToken != null && sessionToken.length() > 0) {
            UiUtils.setSessionToken(response, AppSettings.getInstance());
            activity.fetchJsonWithToken(jsonId);
        }
    }
}
