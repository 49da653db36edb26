/*
 * Handles a category list response for a TextEffectSheet. It hides the progress view and then,
 * only while the sheet's context is alive and the sheet is added, appends to the sheet's catalogs
 * list the incoming categories whose catalog id is not already there. When anything new was added,
 * DelayedUpdateRunnable mode 0 runs 500 ms later. An empty response updates the empty view if
 * catalogs is empty, and otherwise schedules mode 1.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

public final class CategoryResponseListener implements Response.Listener {
    public final TextEffectSheet owner;

    public CategoryResponseListener(TextEffectSheet textEffectSheet) {
        this.owner = textEffectSheet;
    }

    @Override
    public final void onResponse(Object obj) {
        CategoryResponse categoryResponse = (CategoryResponse) obj;
        TextEffectSheet textEffectSheet = this.owner;
        View view = textEffectSheet.progressIndicator;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // The progress view is hidden before this guard, so it goes away even when the sheet is
        // detached and nothing is merged.
        if (AppUtils.isContextAlive(textEffectSheet.context) && textEffectSheet.isAdded()) {
            ArrayList arrayList2 = new ArrayList();
            // A missing data object, a missing list or an empty list all leave arrayList2 empty,
            // which routes to the no-results branches below.
            if (!(!(categoryResponse.getData() != null) || categoryResponse.getData().getCategoryList() == null || categoryResponse.getData().getCategoryList().size() == 0)) {
                categoryResponse.getData().getCategoryList().size();
                arrayList2.clear();
                for (CategoryItem add : categoryResponse.getData().getCategoryList()) {
                    arrayList2.add(add);
                }
            }
            arrayList2.size();
            int size2 = arrayList2.size();
            ArrayList arrayList3 = textEffectSheet.catalogs;
            if (size2 > 0) {
                ArrayList arrayList4 = new ArrayList();
                ArrayList arrayList5 = new ArrayList();
                // Incoming ids are compared only against this snapshot. Example: catalogs holds
                // ids 3 and 5 and the response brings 5 and 7, so only 7 is appended. Two response
                // items that share an id are both appended.
                arrayList4.addAll(arrayList3);
                arrayList3.size();
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    CategoryItem categoryItem = (CategoryItem) it.next();
                    int catalogId = categoryItem.getCatalogId();
                    int i = 0;
                    Iterator it2 = arrayList4.iterator();
                    while (it2.hasNext()) {
                        CategoryItem categoryItem2 = (CategoryItem) it2.next();
                        if (categoryItem2 != null && categoryItem2.getCatalogId().intValue() == catalogId) {
                            i = 1;
                        }
                    }
                    categoryItem.getCatalogId();
                    if (i == 0) {
                        arrayList3.add(categoryItem);
                        arrayList5.add(categoryItem);
                    }
                }
                if (arrayList5.size() > 0) {
                    // new Handler() binds to the calling thread's Looper, so the update runs on
                    // that thread half a second later.
                    new Handler().postDelayed(new DelayedUpdateRunnable(this, 0), 500);
                }
                TextEffectSheet.updateErrorView(textEffectSheet);
                TextEffectSheet.updateEmptyView(textEffectSheet);
                return;
            } else if (arrayList3 != null && arrayList3.size() == 0) {
                TextEffectSheet.updateEmptyView(textEffectSheet);
                return;
            } else {
                // Reached when the response is empty and catalogs is null or already has items.
                new Handler().postDelayed(new DelayedUpdateRunnable(this, 1), 500);
                return;
            }
        }
    }
}
