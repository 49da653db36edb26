package unnamed;

import com.android.volley.Response;

/**
 * SampleImgListFragment's session-token reply (loadImageList): a new token is stored and the page
 * that lacked one is fetched again.
 */
public final class SampleImgSessionTokenListener implements Response.Listener {
    public final SampleImgListFragment fragment;
    public final int page;

    public SampleImgSessionTokenListener(SampleImgListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onResponse(Object response) {
        SessionTokenResponse sessionResponse = (SessionTokenResponse) response;
        SampleImgListFragment fragment = this.fragment;
        // Nothing is stored or fetched when the fragment is gone or the token is null or empty.
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded() && sessionResponse != null
                && sessionResponse.getResponse() != null) {
            String token = sessionResponse.getResponse().getSessionToken();
            if (token != null && token.length() > 0) {
                UiUtils.setSessionToken(sessionResponse, AppSettings.getInstance());
                fragment.fetchPage(page);
            }
        }
    }
}
