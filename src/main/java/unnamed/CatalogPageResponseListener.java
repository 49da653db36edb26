/*
 * Handles the session-token reply for a paged text-effect list. The fragment must still be alive
 * and attached, and the reply must carry a non-empty token. The token is then passed to
 * UiUtils.setSessionToken before the remembered page is requested again.
 */
package unnamed;

import com.android.volley.Response;

/**
 * Session reply of TextEffectListFragment.fetchTextEffectRequest: a non-empty token is stored
 * and the requested page of text effects is loaded again with it.
 */
public final class CatalogPageResponseListener implements Response.Listener {
    public final TextEffectListFragment fragment;
    /**
     * The page captured when the session request was made; a value of 3 reloads page 3.
     */
    public final int page;

    public CatalogPageResponseListener(TextEffectListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Object response) {
        SessionTokenResponse sessionResponse = (SessionTokenResponse) response;
        TextEffectListFragment fragment = this.fragment;
        // A detached fragment or a reply without a response body is dropped without any reload.
        if (AppUtils.isContextAlive(fragment.context) && fragment.isAdded()
                && sessionResponse != null && sessionResponse.getResponse() != null) {
            String sessionToken = sessionResponse.getResponse().getSessionToken();
            if (sessionToken != null && sessionToken.length() > 0) {
                // Stored before loadPage runs, so the repeated request can pick up the new token.
                UiUtils.setSessionToken(sessionResponse, AppSettings.getInstance());
                fragment.loadPage(Integer.valueOf(page));
            }
        }
    }
}
