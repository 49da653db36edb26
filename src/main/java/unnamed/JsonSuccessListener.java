package unnamed;

import com.android.volley.Response;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;

/**
 * Session-token reply of the tablet editor's template fetch: a non-empty token is stored and the
 * template of jsonId is fetched again with it.
 */
public final class JsonSuccessListener implements Response.Listener {
    public final MM_EditActivity_v2Tab activity;
    public final int jsonId;

    public JsonSuccessListener(MM_EditActivity_v2Tab activity, int jsonId) {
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
            activity.fetchTemplateWithAuth(jsonId);
        }
    }
}
