/*
 * Handles a Volley catalog response for a CatalogListFragment. It hides the progress view, keeps
 * only non-featured catalogs, and appends those whose ids the fragment does not already hold. If
 * anything was added, a refresh task is scheduled 500 ms later. When the response has no
 * non-featured items, the fragment shows its empty state if its list is empty; otherwise the other
 * refresh variant is scheduled.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

public final class CatalogResponseListener implements Response.Listener {
    public final CatalogListFragment fragment;

    public CatalogResponseListener(CatalogListFragment catalogListFragment) {
        this.fragment = catalogListFragment;
    }

    @Override
    public final void onResponse(Object response) {
        CatalogResponse catalogResponse = (CatalogResponse) response;
        CatalogListFragment catalogListFragment = this.fragment;
        // The progress view is hidden before the liveness check, so it goes away even when the
        // fragment is no longer usable.
        View view = catalogListFragment.progressIndicator;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // Nothing else runs once the activity is dead or the fragment is detached, so the
        // fragment's list is not changed then.
        if (AppUtils.isContextAlive(catalogListFragment.activity) && catalogListFragment.isAdded()) {
            ArrayList nonFeaturedItems = new ArrayList();
            boolean noCatalogs = true;
            // A null or empty response leaves nonFeaturedItems empty and falls through to the
            // empty-state check below.
            if (!(catalogResponse.getData() == null || catalogResponse.getData().getCatalogList() == null || catalogResponse.getData().getCatalogList().size() == 0)) {
                catalogResponse.getData().getCatalogList().size();
                nonFeaturedItems.clear();
                Iterator it = catalogResponse.getData().getCatalogList().iterator();
                while (it.hasNext()) {
                    CatalogItem catalogItem = (CatalogItem) it.next();
                    // An isFeatured of 0 marks a non-featured item; a null value here would throw
                    // on unboxing.
                    if (catalogItem.getIsFeatured().intValue() == 0) {
                        nonFeaturedItems.add(catalogItem);
                    }
                }
            }
            if (nonFeaturedItems.size() > 0) {
                // knownItems is a snapshot taken before this response is applied, so new items are
                // never compared with each other; two new items with the same id are both added.
                ArrayList knownItems = new ArrayList();
                ArrayList addedItems = new ArrayList();
                knownItems.addAll(catalogListFragment.catalogs);
                Iterator newIt = nonFeaturedItems.iterator();
                while (newIt.hasNext()) {
                    CatalogItem newItem = (CatalogItem) newIt.next();
                    int newId = newItem.getCatalogId().intValue();
                    boolean alreadyPresent = false;
                    for (CatalogItem knownItem : (ArrayList<CatalogItem>) knownItems) {
                        // Only a non-null, online item with the same id counts as a match. Offline
                        // items never block a new one, so an online copy can end up beside an
                        // offline one with the same id.
                        if (!(knownItem == null || knownItem.isOffline() || knownItem.getCatalogId().intValue() != newId)) {
                            alreadyPresent = true;
                        }
                    }
                    if (!alreadyPresent) {
                        catalogListFragment.catalogs.add(newItem);
                        addedItems.add(newItem);
                    }
                }
                if (addedItems.size() > 0) {
                    // Task 0 is scheduled only when something was added; for example, three
                    // non-featured items whose ids are all held already schedule nothing.
                    new Handler().postDelayed(new CatalogRefreshTask(this, 0), 500);
                }
                CatalogListFragment.showErrorState(catalogListFragment);
                CatalogListFragment.updateEmptyState(catalogListFragment);
                return;
            }
            ArrayList catalogs = catalogListFragment.catalogs;
            // noCatalogs stays true only for a non-null, empty list; a null list takes the refresh
            // branch.
            if (catalogs == null || catalogs.size() != 0) {
                noCatalogs = false;
            }
            if (noCatalogs) {
                CatalogListFragment.updateEmptyState(catalogListFragment);
            } else {
                // Reached when the response gave no non-featured items and the fragment list is
                // not an empty list.
                new Handler().postDelayed(new CatalogRefreshTask(this, 1), 500);
            }
        }
    }
}
