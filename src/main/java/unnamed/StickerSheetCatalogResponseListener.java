package unnamed;

import android.os.Handler;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Volley listener that merges non-featured catalog items into the fragment's category list,
 * skipping any whose id is already present online.
 */
public final class StickerSheetCatalogResponseListener implements Response.Listener {
    public final StickerBottomSheet owner;
    public StickerSheetCatalogResponseListener(StickerBottomSheet owner) { this.owner = owner; }
    @Override
    public final void onResponse(Object obj_) {
        final CatalogResponse response = (CatalogResponse) obj_;
        StickerBottomSheet fragment = owner;
        // The progress indicator is hidden before the liveness check, so it disappears even when
        // the fragment is detached and the response is dropped.
        if (fragment.progressIndicator != null) {
            fragment.progressIndicator.setVisibility(View.GONE);
        }
        if (AppUtils.isContextAlive(fragment.context) && fragment.isAdded()) {
            ArrayList new_items = new ArrayList();
            if (response.getData() != null && response.getData().getCatalogList() != null && response.getData().getCatalogList().size() != 0) {
                int size = response.getData().getCatalogList().size();
                new_items.clear();
                for (final CatalogItem x_fooCatalogItem : (ArrayList<CatalogItem>) response.getData().getCatalogList()) {
                    // Only items with isFeatured == 0 are kept; featured ones never enter the
                    // category list.
                    if (x_fooCatalogItem.getIsFeatured() == 0) {
                        new_items.add(x_fooCatalogItem);
                    }
                }
            }
            int size2 = new_items.size();
            ArrayList categories = fragment.categories;
            if (size2 > 0) {
                // Items are checked against a copy taken before the loop, so items added from this
                // same response are not compared with one another.
                ArrayList exists_categories = new ArrayList();
                ArrayList categories_add_new = new ArrayList();
                exists_categories.addAll(categories);
                for (final CatalogItem y_barCatalogItem : (ArrayList<CatalogItem>) new_items) {
                    int catalogID = y_barCatalogItem.getCatalogId();
                    boolean z2 = false;
                    Iterator it2 = exists_categories.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            CatalogItem categoryItem = (CatalogItem) it2.next();
                            // An existing entry blocks an item only when it is non-null, not
                            // offline and has the same catalog id; an offline entry with that id
                            // does not.
                            if (categoryItem != null && !categoryItem.isOffline() && categoryItem.getCatalogId() == catalogID) {
                                z2 = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    y_barCatalogItem.getCatalogId();
                    if (!z2) {
                        categories.add(y_barCatalogItem);
                        categories_add_new.add(y_barCatalogItem);
                    }
                }
                if (categories_add_new.size() > 0) {
                    // The delayed task runs only when at least one item was actually appended, 500
                    // ms after the merge.
                    new Handler().postDelayed(new ScreenTask(this, 15), 500);
                }
                StickerBottomSheet.updateErrorView(fragment);
                StickerBottomSheet.updateEmptyView(fragment);
                return;
            } else if (categories != null && categories.size() == 0) {
                StickerBottomSheet.updateEmptyView(fragment);
            }
        }
    }
}
