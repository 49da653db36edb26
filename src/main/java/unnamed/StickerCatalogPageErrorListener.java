package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A catalog page request of StickerCatalogFragment failed: the load of that page is finished
 * without more pages (loader rows removed, error view when page 1 left the list empty) and the
 * error message is shown.
 */
public final class StickerCatalogPageErrorListener implements Response.ErrorListener {
    public final StickerCatalogFragment fragment;
    public final int page;

    public StickerCatalogPageErrorListener(StickerCatalogFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StickerCatalogFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        StickerCatalogFragment.onPageLoaded(fragment, page, false);
        fragment.updateEmptyState();
        fragment.showMessage(AppUtils2.getVolleyErrorMessage(error));
    }
}
