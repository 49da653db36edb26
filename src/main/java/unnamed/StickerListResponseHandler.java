/*
 * Handles one page of shape images returned for the shape list fragment. It first clears the
 * loading footer, loading rows and status views. If the fragment is still attached and the
 * response has data, it appends entries whose image id is not yet listed, notifies the adapter of
 * the inserted range, picks an initial selection matching the fragment's original image and
 * records whether another page can be loaded. Every path ends by choosing between the list and the
 * empty view based on the fragment's item list.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

public final class StickerListResponseHandler implements Response.Listener {
    public final ShapeListFragment owner;
    public final Integer page;

    public StickerListResponseHandler(ShapeListFragment shapeListFragment, Integer num) {
        this.owner = shapeListFragment;
        this.page = num;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        ImageListResult.ImageEntry imageEntry;
        ImageListResponse imageListResponse = (ImageListResponse) obj;
        ShapeListFragment shapeListFragment = this.owner;
        // The loading and status views are hidden before any check, so they are gone even when the
        // response is dropped.
        shapeListFragment.hideLoadingFooter();
        shapeListFragment.removeLoadingItems();
        shapeListFragment.hideStatusViews();
        // A detached fragment or a dead host only logs, but still reaches the empty-state handling
        // at the end.
        if (!AppState.isValidContext(shapeListFragment.hostActivity) || !shapeListFragment.isAdded()) {
            AppServiceConfig.logDebug();
        } else if (imageListResponse == null || imageListResponse.getData() == null) {
            AppServiceConfig.logDebug();
        } else {
            ArrayList<ImageListResult.ImageEntry> arrayList = null;
            if (imageListResponse.getData().getResult() == null || imageListResponse.getData().getResult().size() <= 0) {
                // An empty or missing result ends the request for this page with the server's
                // next-page flag and adds nothing.
                ShapeListFragment.onRequestFinished(shapeListFragment, this.page, imageListResponse.getData().getIsNextPage());
            } else {
                HorizontalShapeAdapter horizontalShapeAdapter = shapeListFragment.adapter;
                if (horizontalShapeAdapter != null) {
                    horizontalShapeAdapter.isLoading = Boolean.FALSE;
                }
                imageListResponse.getData().getResult().size();
                AppServiceConfig.logDebug();
                ArrayList<ImageListResult.ImageEntry> result = imageListResponse.getData().getResult();
                ArrayList arrayList2 = new ArrayList();
                // Keeps only entries whose image id is not listed yet
                if (shapeListFragment.items.size() == 0) {
                    // With nothing listed yet the whole result is taken; in either branch new
                    // entries are compared only with items already listed, not with each other.
                    arrayList2.addAll(result);
                } else if (result != null && result.size() != 0) {
                    for (ImageListResult.ImageEntry imageEntry2 : result) {
                        Integer intValue = imageEntry2.getImgId();
                        Iterator<ImageListResult.ImageEntry> it = shapeListFragment.items.iterator();
                        boolean z = false;
                        // The loop stops at the first listed entry with an equal non-null image
                        // id, setting z to true through the assignment in the condition; a new
                        // entry with a null id never matches and is always kept.
                        while (it.hasNext() && ((imageEntry = it.next()) == null || imageEntry.getImgId() == null || !imageEntry.getImgId().equals(intValue) || !(z = true))) {
                        }
                        if (!z) {
                            arrayList2.add(imageEntry2);
                        }
                    }
                }
                ArrayList arrayList3 = new ArrayList(arrayList2);
                // On page 1, a result with no new entries finishes the request like an empty one;
                // later pages pass their new entries on even when there are none.
                if (this.page.intValue() == 1) {
                    if (arrayList3.size() > 0) {
                        arrayList3.size();
                        AppServiceConfig.logDebug();
                        arrayList = arrayList3;
                    } else {
                        AppServiceConfig.logDebug();
                        ShapeListFragment.onRequestFinished(shapeListFragment, this.page, imageListResponse.getData().getIsNextPage());
                    }
                } else {
                    arrayList = arrayList3;
                }
                if (arrayList != null && shapeListFragment.items != null && shapeListFragment.adapter != null) {
                    shapeListFragment.items.addAll(arrayList);
                    HorizontalShapeAdapter horizontalShapeAdapter2 = shapeListFragment.adapter;
                    ArrayList arrayList4 = horizontalShapeAdapter2.items;
                    // The inserted range is counted back from the end of the adapter's list; if it
                    // holds 10 entries after 4 were added, positions 6 to 9 are reported.
                    horizontalShapeAdapter2.notifyItemRangeInserted(arrayList4.size() - arrayList.size(), arrayList.size());
                }
                // Selects the entry matching the original image if none is selected yet
                HorizontalShapeAdapter horizontalShapeAdapter3 = shapeListFragment.adapter;
                if (horizontalShapeAdapter3 != null) {
                    String originalImage = shapeListFragment.originalImage;
                    // A selection is set only while nothing is selected: the first adapter entry
                    // whose original image equals the fragment's originalImage becomes selected,
                    // and with no match the position stays -1.
                    if (horizontalShapeAdapter3.selectedPosition < 0) {
                        horizontalShapeAdapter3.selectedPosition = -1;
                        if (originalImage != null && !originalImage.isEmpty()) {
                            ArrayList adapterItems = horizontalShapeAdapter3.items;
                            if (adapterItems != null && adapterItems.size() > 0) {
                                for (int i = 0; i < adapterItems.size(); i++) {
                                    ImageListResult.ImageEntry entry = (ImageListResult.ImageEntry) adapterItems.get(i);
                                    if (entry != null && entry.getOriginalImg() != null && !entry.getOriginalImg().isEmpty()
                                            && entry.getOriginalImg().equals(originalImage)) {
                                        horizontalShapeAdapter3.selectedPosition = i;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every response with data, empty or not: with no next page hasMore is
            // cleared, otherwise loadingType is set to the following page, e.g. 3 after page 2,
            // and hasMore is set.
            if (shapeListFragment.adapter != null) {
                if (!imageListResponse.getData().getIsNextPage()) {
                    shapeListFragment.adapter.hasMore = Boolean.FALSE;
                } else {
                    AppServiceConfig.logDebug();
                    shapeListFragment.adapter.loadingType = this.page.intValue() + 1;
                    shapeListFragment.adapter.hasMore = Boolean.TRUE;
                }
            }
        }
        ArrayList arrayList5 = shapeListFragment.items;
        if (arrayList5 == null) {
            return;
        }
        // A non-empty list updates the empty state through the fragment; an empty list shows the
        // empty view and hides the error view, provided both views exist.
        if (arrayList5.size() > 0) {
            shapeListFragment.updateEmptyState();
            return;
        }
        AppServiceConfig.logDebug();
        ArrayList arrayList6 = shapeListFragment.items;
        if (arrayList6 != null && arrayList6.size() != 0) {
            shapeListFragment.hideStatusViews();
            return;
        }
        View view = shapeListFragment.emptyView;
        if (view == null || shapeListFragment.errorView == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        shapeListFragment.errorView.setVisibility(View.GONE);
    }
}
