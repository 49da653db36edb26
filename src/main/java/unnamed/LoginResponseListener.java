/*
 * Volley success callback for a session-token request. It acts only while the fragment's activity
 * is alive and the fragment is attached. The result must be a SessionTokenResponse, or the cast
 * throws.
 */
package unnamed;

import com.android.volley.Response;

/**
 * Stores the session token from the response, then loads the page at the given position.
 */
public final class LoginResponseListener
        implements Response.Listener {
    public final StickerCatalogFragment fragment;
    public final int position;

    public LoginResponseListener(StickerCatalogFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onResponse(Object result) {
        SessionTokenResponse response = (SessionTokenResponse) result;
        StickerCatalogFragment frag = this.fragment;
        if (AppUtils.isContextAlive(frag.activity)
                && frag.isAdded()) {
            String sessionToken = response.getResponse().getSessionToken();
            // A null or empty token leaves the settings untouched, and no page is fetched.
            if (frag.isAdded() && sessionToken != null && sessionToken.length() > 0) {
                UiUtils.setSessionToken(response, AppSettings.getInstance());
                frag.fetchPage(position);
            }
        }
    }
}
