package unnamed;

import com.android.volley.Response;

/**
 * Session reply of CatalogListFragment.fetchPublicCatalogs: a non-empty token is stored and the
 * catalogs are requested again with it. A dead screen or an empty token drops the reply.
 */
public final class CatalogSuccessListener implements Response.Listener {
    public final CatalogListFragment fragment;

    public CatalogSuccessListener(CatalogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        SessionTokenResponse sessionResponse = (SessionTokenResponse) response;
        CatalogListFragment fragment = this.fragment;
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()
                && sessionResponse != null && sessionResponse.getResponse() != null) {
            String sessionToken = sessionResponse.getResponse().getSessionToken();
            if (sessionToken != null && sessionToken.length() > 0) {
                UiUtils.setSessionToken(sessionResponse, AppSettings.getInstance());
                fragment.fetchCatalogs(Boolean.FALSE);
            }
        }
    }
}
