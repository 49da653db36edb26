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

    /**
     * Volley success callback. It hides the spinner even after the fragment is gone, then merges
     * new non-featured catalogs into the fragment's list.
     */
    @Override
    public final void onResponse(Object obj) {
        CatalogResponse catalogResponse = (CatalogResponse) obj;
        CatalogListFragment catalogListFragment = this.fragment;
        View view = catalogListFragment.progressIndicator;
        if (view != null) {
            view.setVisibility(8);
        }
        // List work is skipped once the activity is dead or the fragment is detached, so no UI is
        // touched after teardown.
        if (AppUtils.isContextAlive(catalogListFragment.activity) && catalogListFragment.isAdded()) {
            ArrayList arrayList = new ArrayList();
            boolean z = true;
            // A null or empty response leaves arrayList empty and falls through to the empty-state
            // check below.
            if (!(catalogResponse.getData() == null || catalogResponse.getData().getCatalogList() == null || catalogResponse.getData().getCatalogList().size() == 0)) {
                catalogResponse.getData().getCatalogList().size();
                arrayList.clear();
                Iterator it = catalogResponse.getData().getCatalogList().iterator();
                while (it.hasNext()) {
                    CatalogItem catalogItem = (CatalogItem) it.next();
                    // Only items with isFeatured 0 are kept; a null flag throws on unboxing.
                    if (catalogItem.getIsFeatured().intValue() == 0) {
                        arrayList.add(catalogItem);
                    }
                }
            }
            if (arrayList.size() > 0) {
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                arrayList2.addAll(catalogListFragment.catalogs);
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    CatalogItem catalogItem2 = (CatalogItem) it2.next();
                    int intValue = catalogItem2.getCatalogId().intValue();
                    boolean z2 = false;
                    // An id counts as present only if a non-null, online item already has it.
                    // Offline copies with the same id do not block the add.
                    for (CatalogItem catalogItem3 : (ArrayList<CatalogItem>) arrayList2) {
                        if (!(catalogItem3 == null || catalogItem3.isOffline() || catalogItem3.getCatalogId().intValue() != intValue)) {
                            z2 = true;
                        }
                    }
                    if (!z2) {
                        catalogListFragment.catalogs.add(catalogItem2);
                        arrayList3.add(catalogItem2);
                    }
                }
                // A refresh is posted 500 ms later, and only when something new was appended.
                if (arrayList3.size() > 0) {
                    new Handler().postDelayed(new CatalogRefreshTask(this, 0), 500);
                }
                CatalogListFragment.showErrorState(catalogListFragment);
                CatalogListFragment.updateEmptyState(catalogListFragment);
                return;
            }
            ArrayList arrayList4 = catalogListFragment.catalogs;
            // z stays true only for a non-null, empty list; a null list takes the refresh branch.
            if (arrayList4 == null || arrayList4.size() != 0) {
                z = false;
            }
            if (z) {
                CatalogListFragment.updateEmptyState(catalogListFragment);
            } else {
                new Handler().postDelayed(new CatalogRefreshTask(this, 1), 500);
            }
        }
    }
}
