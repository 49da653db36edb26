package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Session request of CatalogListFragment failed: the progress text is hidden, the error state is
 * shown (when no catalogs are held) and the error message is shown as a snackbar.
 */
public final class CatalogErrorListener implements Response.ErrorListener {
    public final CatalogListFragment fragment;

    public CatalogErrorListener(CatalogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CatalogListFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (fragment.progressIndicator != null) {
            fragment.progressIndicator.setVisibility(View.GONE);
        }
        CatalogListFragment.showErrorState(fragment);
        CatalogListFragment.showAnchoredMessage(fragment, AppUtils2.getVolleyErrorMessage(error));
    }
}
