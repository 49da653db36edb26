package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The session token request of StickerCatalogFragment failed: the loader rows are removed, the
 * empty or error state is shown and the error message is shown.
 */
public final class StickerCatalogSessionErrorListener implements Response.ErrorListener {
    public final StickerCatalogFragment fragment;

    public StickerCatalogSessionErrorListener(StickerCatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StickerCatalogFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        fragment.removeTrailingItem();
        fragment.removeProgressItem();
        fragment.updateEmptyState();
        fragment.showMessage(AppUtils2.getVolleyErrorMessage(error));
    }
}
