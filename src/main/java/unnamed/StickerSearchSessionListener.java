package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

/**
 * Handles a session-token refresh. A new token is stored and the original request retried;
 * otherwise loading indicators stop and the empty state shows.
 */
public final class StickerSearchSessionListener implements Response.Listener {
    @Override
    public final void onResponse(Object result) {
        SessionTokenResponse apiResponse = (SessionTokenResponse) result;
        StickerSearchFragment fragment = this.fragment;
        // The response is ignored entirely once the fragment's context is dead or the fragment is
        // detached.
        if (AppUtils.isContextAlive(fragment.context) && fragment.isAdded()) {
            int mode = this.mode;
            if (apiResponse != null && apiResponse.getResponse() != null && apiResponse.getResponse().getSessionToken() != null) {
                String sessionToken = apiResponse.getResponse().getSessionToken();
                int initialPage = StickerSearchFragment.initialPage;

                // An empty token is handled the same way as a missing one.
                if (sessionToken != null && sessionToken.length() > 0) {
                    // Store the refreshed session token, then retry the original request
                    UiUtils.setSessionToken(apiResponse, AppSettings.getInstance());
                    // Mode 1 retries popular tags; any other mode retries search results. page and
                    // forceRefresh pass through unchanged.
                    if (mode == 1) {
                        fragment.fetchPopularTags(this.page, this.forceRefresh, mode);
                        return;
                    }

                    fragment.fetchSearchResults(this.page, this.forceRefresh, mode);
                    return;
                }

                // An empty token gets the same cleanup as a missing response below.
                View progressIndicatorText = fragment.progressIndicatorText;


                if (progressIndicatorText != null) {
                    progressIndicatorText.setVisibility(View.GONE);
                }

                SwipeRefreshLayout tagSwipeRefresh = fragment.tagSwipeRefresh;
                if (tagSwipeRefresh != null) {
                    tagSwipeRefresh.setRefreshing(false);
                }

                SwipeRefreshLayout stickerSwipeRefresh = fragment.stickerSwipeRefresh;
                if (stickerSwipeRefresh != null) {
                    stickerSwipeRefresh.setRefreshing(false);
                }

                if (mode == 1) {
                    fragment.showTagEmptyState();
                    return;
                }

                fragment.showStickerEmptyState();
                return;
            }

            // A null response, body or token ends loading and shows the empty state for the mode.
            View progressIndicatorText = fragment.progressIndicatorText;

            if (progressIndicatorText != null) {
                progressIndicatorText.setVisibility(View.GONE);
            }

            SwipeRefreshLayout tagSwipeRefresh = fragment.tagSwipeRefresh;

            if (tagSwipeRefresh != null) {
                tagSwipeRefresh.setRefreshing(false);
            }

            SwipeRefreshLayout stickerSwipeRefresh = fragment.stickerSwipeRefresh;

            if (stickerSwipeRefresh != null) {
                stickerSwipeRefresh.setRefreshing(false);
            }

            if (mode == 1) {
                fragment.showTagEmptyState();
            } else {
                fragment.showStickerEmptyState();
            }
            int initialPage = StickerSearchFragment.initialPage;
        }
    }

    public final StickerSearchFragment fragment;
    public final int mode;
    public final int page;
    /**
     * This is a boxed Boolean and may be null; it is passed straight to the retry.
     */
    public final Boolean forceRefresh;

    public StickerSearchSessionListener(StickerSearchFragment fragment, int mode, int page, Boolean forceRefresh) {

        this.fragment = fragment;
        this.mode = mode;
        this.page = page;
        this.forceRefresh = forceRefresh;
    }


}
