package unnamed;

import com.android.volley.Response;

/**
 * Stores a new session token, then calls fetchTextEffectDetail with the same requestMode.
 */
public final class SessionResponseListener implements Response.Listener {
    public final int requestMode;
    public final TextEffectListFragment owner;

    public SessionResponseListener(TextEffectListFragment owner, int requestMode) {
        this.owner = owner;
        this.requestMode = requestMode;
    }

    @Override
    public final void onResponse(Object response) {
        ApiResponse4 apiResponse =
                (ApiResponse4) response;
        TextEffectListFragment owner = this.owner;

        if (AppUtils.isContextAlive(owner.context)) {

            String sessionToken =
                    apiResponse
                            .getResponse()
                            .getSessionToken();

            // With a null or empty token nothing is stored and no fetch follows.
            if (sessionToken != null &&
                    sessionToken.length() > 0) {

                UiUtils.setSessionToken(apiResponse,
                        AppSettings.getInstance());

                TextEffectListFragment.requestTextJson(owner, requestMode);
            }
        }
    }
}
