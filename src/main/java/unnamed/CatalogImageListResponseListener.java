/*
 * Handles a page of catalog images from a Volley request. It ends the fragment's loading state
 * first. If the fragment is still added and its context alive, it appends only the images whose
 * ids are not already listed and notifies the adapter of the inserted range. Whatever the response
 * held, it then shows content when the list has items and the empty state otherwise.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

public final class CatalogImageListResponseListener implements Response.Listener {
    public final CatalogFragment owner;

    public CatalogImageListResponseListener(CatalogFragment catalogFragment) {
        this.owner = catalogFragment;
    }

    @Override
    public final void onResponse(Object response) {
        ImageListApiResponse pageResponse = (ImageListApiResponse) response;
        CatalogFragment catalogFragment = owner;

        // Loading is stopped and the loading view hidden before the liveness check, so both happen
        // even for a detached fragment.
        catalogFragment.stopLoading();
        View view = catalogFragment.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (AppUtils.isContextAlive(catalogFragment.context) && catalogFragment.isAdded()) {
            if (pageResponse == null || pageResponse.getData() == null) {
                AppUtils.logStatus();
            } else if (pageResponse.getData().getImageList() == null || pageResponse.getData().getImageList().size() == 0) {
                AppUtils.logStatus();
            } else {
                pageResponse.getData().getImageList().size();
                AppUtils.logStatus();
                ArrayList<ImageListResponse.ImageListItem> imageList = pageResponse.getData().getImageList();
                ArrayList newItems = new ArrayList<>();
                // An empty list takes the whole page without comparing ids.
                if (catalogFragment.items.size() == 0) {
                    newItems.addAll(imageList);
                } else if (!(imageList == null || imageList.size() == 0)) {
                    // Each incoming item is compared by imgId with every item already in the
                    // fragment. Null entries and entries with a null id never match, so an
                    // incoming item with a null id is always added.
                    for (ImageListResponse.ImageListItem imageListItem : imageList) {
                        boolean matched;
                        Integer imgId = imageListItem.getImgId();
                        Iterator<ImageListResponse.ImageListItem> it = catalogFragment.items.iterator();
                        boolean alreadyShown = false;
                        while (it.hasNext()) {
                            ImageListResponse.ImageListItem next = it.next();
                            if (next == null || next.getImgId() == null || !next.getImgId().equals(imgId)) {
                                matched = alreadyShown;
                            } else {
                                matched = true;
                            }
                            alreadyShown = matched;
                        }
                        if (!alreadyShown) {
                            newItems.add(imageListItem);
                        }
                    }
                }
                ArrayList addedItems = new ArrayList(newItems);
                if (addedItems.size() > 0) {
                    addedItems.size();
                    AppUtils.logStatus();
                    if (catalogFragment.items != null && catalogFragment.adapter != null) {
                        catalogFragment.items.addAll(addedItems);
                        // The start index comes from the adapter's own list after the add. If that
                        // list then holds 13 items and 3 were added, the range starts at 10 with a
                        // count of 3.
                        catalogFragment.adapter.notifyItemRangeInserted(catalogFragment.adapter.items.size() - addedItems.size(), addedItems.size());
                    }
                } else {
                    AppUtils.logStatus();
                }
            }
            if (catalogFragment.items != null) {
                if (catalogFragment.items.size() > 0) {
                    catalogFragment.showContent();
                } else {
                    AppUtils.logStatus();
                    catalogFragment.showEmpty();
                }
            } else {
                catalogFragment.showEmpty();
            }
        }
    }
}
