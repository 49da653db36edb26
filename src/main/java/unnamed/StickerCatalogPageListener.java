package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * One page of a sticker catalog for StickerCatalogFragment (CATALOG_URL -> StickerResponse).
 * Images whose id is already listed are skipped, the rest are appended; the next-page flag
 * decides whether the list may load more. The load is finished through onPageLoaded (loader rows
 * removed, error view when page 1 left the list empty).
 */
public final class StickerCatalogPageListener implements Response.Listener {
    public final StickerCatalogFragment fragment;
    public final int page;

    public StickerCatalogPageListener(StickerCatalogFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Object response) {
        StickerCatalogFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        StickerResponse stickerResponse = (StickerResponse) response;
        boolean isLastPage = true;
        fragment.removeTrailingItem();
        fragment.removeProgressItem();
        if (stickerResponse != null && stickerResponse.getData() != null) {
            ArrayList<BackgroundItem> images = stickerResponse.getData().getStickerList();
            ArrayList items = fragment.items;
            if (images != null) {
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
            isLastPage = !Boolean.TRUE.equals(stickerResponse.getData().getIsNextPage());
        }
        if (fragment.adapter != null) {
            fragment.adapter.showFlag = Boolean.FALSE;
            fragment.adapter.hideFlag = isLastPage;
            if (!isLastPage) {
                fragment.adapter.nextPage = page + 1;
            }
        }
        // The flag onPageLoaded takes ends the loading (last page) when set.
        StickerCatalogFragment.onPageLoaded(fragment, page, isLastPage);
        fragment.updateEmptyState();
    }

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
