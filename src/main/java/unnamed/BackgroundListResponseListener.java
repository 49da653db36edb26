/*
 * Handles a successful page of the fragment's background list. It drops the loader rows, merges
 * new images into the fragment's shared items list and updates the adapter's paging flags. Each
 * instance is tied to the page it requested, so the next page it sets is page + 1.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * One page of the background image list of TemplateListFragment (BACKGROUND_LIST_URL ->
 * StickerResponse). Images whose id is already listed are skipped, the rest are appended; the
 * next-page flag decides whether the list may load more. The load is finished through
 * handleLoadResult (loading rows removed, empty state on an empty first page).
 */
public final class BackgroundListResponseListener implements Response.Listener {
    public final TemplateListFragment fragment;
    public final int page;

    public BackgroundListResponseListener(TemplateListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Object response) {
        TemplateListFragment fragment = this.fragment;
        // A response arriving after the fragment is detached or its activity is gone is dropped,
        // leaving the list untouched.
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        StickerResponse stickerResponse = (StickerResponse) response;
        // Stays true when the response or its data is null, so a missing payload ends paging.
        boolean isLastPage = true;
        // Loader rows are removed before counting, so before marks where the new images start.
        fragment.removeTrailingLoader();
        fragment.removeLoadingMarker();
        if (stickerResponse != null && stickerResponse.getData() != null) {
            ArrayList<BackgroundItem> images = stickerResponse.getData().getStickerList();
            ArrayList items = fragment.items;
            if (images != null) {
                // Example: with 10 items listed and 5 received, 2 of them already present, this
                // calls notifyItemRangeInserted(10, 3).
                int before = items.size();
                for (BackgroundItem image : images) {
                    if (image != null && !isListed(items, image.getImgId())) {
                        items.add(image);
                    }
                }
                if (fragment.adapter != null && items.size() > before) {
                    fragment.adapter.notifyItemRangeInserted(before, items.size() - before);
                }
            }
            // A null or false next-page flag counts as the last page.
            isLastPage = !Boolean.TRUE.equals(stickerResponse.getData().getIsNextPage());
        }
        if (fragment.adapter != null) {
            fragment.adapter.showFlag = Boolean.FALSE;
            fragment.adapter.hideFlag = isLastPage;
            if (!isLastPage) {
                fragment.adapter.nextPage = page + 1;
            }
        }
        TemplateListFragment.handleLoadResult(fragment, page, isLastPage);
        if (fragment.progressIndicatorText != null) {
            fragment.progressIndicatorText.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Scans the whole list for each image. An image without an id is never reported as listed, so
     * every such image is added.
     */
    private static boolean isListed(ArrayList items, Integer imgId) {
        if (imgId == null) {
            return false;
        }
        for (Object existing : items) {
            if (existing instanceof BackgroundItem && imgId.equals(((BackgroundItem) existing).getImgId())) {
                return true;
            }
        }
        return false;
    }
}
