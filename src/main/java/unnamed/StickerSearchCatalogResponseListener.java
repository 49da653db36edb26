package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Merges one page of the sticker catalog into the fragment. loadMode is the page number (after it
 * the next page is loadMode + 1), and page 1 also merges categories.
 */
public final class StickerSearchCatalogResponseListener implements Response.Listener<CatalogResponse> {

    public final StickerSearchFragment owner;
    public final Integer loadMode;

    public StickerSearchCatalogResponseListener(StickerSearchFragment owner, Integer mode) {
        this.owner = owner;
        this.loadMode = mode;
    }

    @Override
    public void onResponse(CatalogResponse response) {

        int page = StickerSearchFragment.initialPage;
        StickerSearchFragment owner = this.owner;
        ArrayList<CatalogItem> newStickerUnusedList = new ArrayList<>();
        // Loading rows and error views are reset before the alive check, so they are cleared even
        // for a closed screen.
        owner.finishStickerLoading();
        owner.removeLoadingStickerItem();
        owner.hideErrorViewTemplate();
        owner.hideErrorViews();

        Integer mode = loadMode;

        // When any required field is missing, nothing else changes, including the paging flags.
        if (AppUtils.isContextAlive(owner.context)) {
            if (response != null && response.getData() != null && response.getData().getIsNextPage() != null && response.getCode() != null) {
                ArrayList<CatalogItem> newStickerCateList = response.getData().getCatalogList();
                if (newStickerCateList != null && response.getData().getContentList() != null) {
                    if (response.getData().getCatalogList().size() > 0) {
                        newStickerUnusedList.clear();
                        for (CatalogItem catalog : response.getData().getCatalogList()) {
                            // Only catalogs whose featured flag is 0 can be added to the category
                            // list.
                            if (catalog.getIsFeatured() == 0) {
                                newStickerUnusedList.add(catalog);
                            }
                        }
                    }
                    page = StickerSearchFragment.initialPage;
                    response.getCode();
                    response.getData().getCatalogList().size();
                    response.getData().getContentList().size();
                    StickerAdapter adapter = owner.stickerAdapter;
                    if (adapter != null) {
                        adapter.showFlag = false;
                    }
                    ArrayList<BackgroundItem> newStickerList = null;
                    if (response.getData().getContentList().size() > 0) {
                        ArrayList<BackgroundItem> stickers = response.getData().getContentList();
                        ArrayList<BackgroundItem> existingStickers = new ArrayList<>();
                        // The first batch is taken as it is. Later batches skip stickers whose
                        // imgId is already listed and refresh the free flag of paid ones from the
                        // recent tags.
                        if (owner.stickerList.size() == 0) {
                            existingStickers.clear();
                            existingStickers.addAll(stickers);
                        } else if (!(stickers == null || stickers.size() == 0)) {
                            for (BackgroundItem it : stickers) {
                                if (it.getIsFree() == 0) {
                                    it.setIsFree(StickerSearchFragment.containsRecentTag(String.valueOf(it.getImgId())) ? 1 : 0);
                                }
                                int imgId = it.getImgId();
                                boolean exists = false;
                                for (BackgroundItem sticker : owner.stickerList) {
                                    // Comparing with an int unboxes the Integer, so ids are
                                    // compared by value.
                                    if (sticker != null && sticker.getImgId() != null && sticker.getImgId() == imgId) {
                                        exists = true;
                                    }
                                }
                                if (!exists) {
                                    existingStickers.add(it);
                                }
                            }
                        }
                        newStickerList = new ArrayList<>(existingStickers);
                    }
                    if (mode == 1) {
                        ArrayList<CatalogItem> stickerCategories = owner.unusedList;
                        // A response code of 427 leaves the categories unchanged, as does an empty
                        // batch.
                        if (stickerCategories != null && response.getCode().intValue() != 427 && newStickerUnusedList.size() > 0) {
                            ArrayList<CatalogItem> newCategories = new ArrayList<>();
                            if (stickerCategories.size() == 0) {
                                newCategories.clear();
                                newCategories.addAll(newStickerUnusedList);
                            } else if (newStickerUnusedList.size() != 0) {
                                for (CatalogItem it : newStickerUnusedList) {
                                    int id = it.getCatalogId().intValue();
                                    boolean exists = false;
                                    for (CatalogItem stickerCategory : stickerCategories) {
                                        if (stickerCategory != null && stickerCategory.getCatalogId() != null && stickerCategory.getCatalogId() == id) {
                                            exists = true;
                                        }
                                    }
                                    if (!exists) {
                                        newCategories.add(it);
                                    }
                                }
                            }
                            ArrayList<CatalogItem> newStickerUnusedList2 = new ArrayList<>(newCategories);
                            if (newStickerUnusedList2.size() > 0) {
                                stickerCategories.addAll(newStickerUnusedList2);
                                // After categories grow, only adapter position 0 is refreshed.
                                owner.stickerAdapter.notifyItemChanged(0);
                            }
                            page = StickerSearchFragment.initialPage;
                            response.getData().getCatalogList().size();
                        }
                        ArrayList<BackgroundItem> stickerList = owner.stickerList;
                        if (stickerList != null && newStickerList != null && newStickerList.size() > 0) {
                            page = StickerSearchFragment.initialPage;
                            newStickerList.size();
                            if (newStickerList.size() > 0) {
                                stickerList.addAll(newStickerList);
                            }
                            StickerAdapter insertAdapter = owner.stickerAdapter;
                            insertAdapter.notifyItemRangeInserted(insertAdapter.items.size() - newStickerList.size(), newStickerList.size());
                        } else {
                            page = StickerSearchFragment.initialPage;
                            // When page 1 brings no new stickers but something is already shown,
                            // the next page is requested. When nothing is shown, the empty
                            // template replaces the error view.
                            if (stickerCategories != null && stickerCategories.size() != 0 || stickerList != null && stickerList.size() != 0) {
                                owner.hideErrorViews();
                                StickerSearchFragment.handleStickerResult(owner, mode, response.getData().getIsNextPage());
                            } else if (stickerList != null && stickerList.size() != 0) {
                                owner.hideErrorViews();
                            } else {
                                View emptyView = owner.emptyTemplateView;
                                if (emptyView != null && owner.errorView != null) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    owner.errorView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        page = StickerSearchFragment.initialPage;
                        if (newStickerList != null && newStickerList.size() > 0) {
                            owner.stickerList.addAll(newStickerList);
                            StickerAdapter insertAdapter = owner.stickerAdapter;
                            insertAdapter.notifyItemRangeInserted(insertAdapter.items.size() - newStickerList.size(), newStickerList.size());
                        }
                    }
                } else {
                    response.toString();
                    // When the catalog or content list is missing, loading moves straight on to
                    // the next page.
                    StickerSearchFragment.handleStickerResult(owner, mode, response.getData().getIsNextPage());
                }
                // The next page number is stored only while the server reports more pages; for
                // example, page 1 sets it to 2.
                if (response.getData().getIsNextPage()) {
                    owner.stickerAdapter.nextPage = mode + 1;
                    owner.stickerAdapter.hideFlag = Boolean.FALSE;
                } else {
                    owner.stickerAdapter.hideFlag = Boolean.TRUE;
                }
            } else {
                Objects.toString(response);
            }
        }
    }
}
