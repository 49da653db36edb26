/*
 * Handles a successful session-token reply for SampleImageListFragment: if the fragment is still
 * usable and the reply carries a non-empty token, the token is stored in AppSettings and the page
 * number held here is fetched.
 */
package unnamed;

import com.android.volley.Response;

public final class SessionSuccessListener implements Response.Listener {
    public final SampleImageListFragment fragment;
    public final int pageNumber;

    public SessionSuccessListener(SampleImageListFragment fragment, int pageNumber) {
        this.fragment = fragment;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void onResponse(Object response) {
        SessionTokenResponse sessionResponse = (SessionTokenResponse) response;
        SampleImageListFragment fragment = this.fragment;
        // A dead activity, a detached fragment or any missing part of the reply drops the reply
        // silently, so no page is fetched.
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded() && sessionResponse != null && sessionResponse.getResponse() != null && sessionResponse.getResponse().getSessionToken() != null) {
            String token = sessionResponse.getResponse().getSessionToken();
            if (token != null && token.length() > 0) {
                UiUtils.setSessionToken(sessionResponse, AppSettings.getInstance());
                fragment.fetchPage(pageNumber);
            }
        }
    }
}
