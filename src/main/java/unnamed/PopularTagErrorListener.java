/*
 * Handles a failed StickerSearchFragment request. While the fragment still has a live context and
 * is added, it hides the error view for the request kind, hands pageIndex back to the matching
 * result handler and shows the no-internet snackbar for popular tags.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

public final class PopularTagErrorListener implements Response.ErrorListener {

    public final StickerSearchFragment fragment;
    public final int pageIndex;
    public final int requestType;

    public PopularTagErrorListener(StickerSearchFragment fragment, int requestType, int pageIndex) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onErrorResponse(VolleyError response) {
        StickerSearchFragment stickerSearchFragment = fragment;

        response.getMessage();
        // The check comes before getString and the view calls; getString on a fragment that is not
        // attached throws IllegalStateException.
        if (AppUtils.isContextAlive(stickerSearchFragment.context) && stickerSearchFragment.isAdded()) {
            AppUtils2.getVolleyErrorMessage(response);
            // requestType 1 takes the tag path. Any other value is treated as a sticker request,
            // passing true to handleStickerResult.
            if (requestType == 1) {
                stickerSearchFragment.hideErrorView();
                StickerSearchFragment.handleTagResult(stickerSearchFragment, pageIndex);
            } else {
                stickerSearchFragment.hideErrorViewTemplate();
                StickerSearchFragment.handleStickerResult(stickerSearchFragment, pageIndex, true);
            }
            StickerSearchFragment.showSearchSnackbar(
                    stickerSearchFragment,
                    stickerSearchFragment.getString(R.string.err_no_internet_popular_tag)
            );
        }
    }
}
