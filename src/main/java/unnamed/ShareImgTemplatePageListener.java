package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.android.volley.Response;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Volley listener for one page of templates in MM_ShareImgActivity. It merges the results into
 * templateList and sets the next page to load.
 */
public final class ShareImgTemplatePageListener implements Response.Listener {
    public final MM_ShareImgActivity activity;
    public final Integer pageIndex;

    public ShareImgTemplatePageListener(MM_ShareImgActivity activity, Integer pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onResponse(Object obj) {
        CardListResponse response = (CardListResponse) obj;
        String tag = MM_ShareImgActivity.TAG;
        MM_ShareImgActivity shareActivity = this.activity;
        // Progress and refreshing stop before any check, so they end even when the response is
        // dropped.
        shareActivity.dismissProgress();
        shareActivity.removeNullItem();
        // A dead activity, or a response with null data or a null isNextPage, returns without
        // touching the list.
        if (!AppUtils.isContextAlive(shareActivity) || response == null || response.getData() == null || response.getData().getIsNextPage() == null) {
            return;
        }
        ArrayList templates = shareActivity.menuTemplates;
        if (response.getData().getTemplateList() == null || response.getData().getTemplateList().size() <= 0) {
            MM_ShareImgActivity.onTemplatesLoaded(shareActivity, this.pageIndex, response.getData().getIsNextPage());
        } else {
            shareActivity.previewAdapter.hasMore = Boolean.FALSE;
            response.getData().getTemplateList().size();
            ArrayList stickerList = response.getData().getTemplateList();
            ArrayList newItems = new ArrayList();
            // When the list is empty, all results are taken as they come. Otherwise a result is
            // kept only if no existing item has the same jsonId. Duplicates inside one response
            // are not compared with each other.
            if (templates.size() == 0) {
                newItems.clear();
                newItems.addAll(stickerList);
            } else if (stickerList != null && stickerList.size() != 0) {
                Iterator iterator = stickerList.iterator();
                while (iterator.hasNext()) {
                    MenuTemplate stickerData = (MenuTemplate) iterator.next();
                    Integer jsonId = stickerData.getJsonId();
                    boolean alreadyAdded = false;
                    Iterator existingIterator = templates.iterator();
                    while (existingIterator.hasNext()) {
                        MenuTemplate sticker = (MenuTemplate) existingIterator.next();
                        if (sticker != null && sticker.getJsonId() != null && sticker.getJsonId().equals(jsonId)) {
                            alreadyAdded = true;
                        }
                    }
                    if (!alreadyAdded) {
                        newItems.add(stickerData);
                    }
                }
            }
            ArrayList itemsToAdd = new ArrayList(newItems);
            // On page 1, a result that is entirely duplicates is handled like an empty page. Later
            // pages append even when nothing new arrived.
            if (this.pageIndex.intValue() == 1) {
                if (itemsToAdd.size() > 0) {
                    String insertedTag = MM_ShareImgActivity.TAG;
                    itemsToAdd.size();
                    templates.addAll(itemsToAdd);
                    StickerPagerAdapter stickerPagerAdapter = shareActivity.previewAdapter;
                    stickerPagerAdapter.notifyItemRangeInserted(stickerPagerAdapter.items.size() - itemsToAdd.size(), itemsToAdd.size());
                    View view = shareActivity.staticQrRecycler;
                    if (view != null) {
                        LayoutAnimationController animationReverse = AnimationUtils.loadLayoutAnimation(view.getContext(), R.anim.layout_animation_from_bottom);
                        shareActivity.staticQrRecycler.setLayoutAnimation(animationReverse);
                        shareActivity.staticQrRecycler.scheduleLayoutAnimation();
                    }
                } else {
                    String emptyTag = MM_ShareImgActivity.TAG;
                    MM_ShareImgActivity.onTemplatesLoaded(shareActivity, this.pageIndex, response.getData().getIsNextPage());
                }
            } else {
                templates.addAll(itemsToAdd);
                StickerPagerAdapter stickerPagerAdapter2 = shareActivity.previewAdapter;
                stickerPagerAdapter2.notifyItemRangeInserted(stickerPagerAdapter2.items.size() - itemsToAdd.size(), itemsToAdd.size());
            }
        }
        String resultTag = MM_ShareImgActivity.TAG;
        templates.size();
        // The empty state is updated either way, and the empty view is hidden only when items
        // exist.
        if (templates.size() > 0) {
            shareActivity.showErrorView();
            MM_ShareImgActivity.updateEmptyViews(shareActivity);
        } else if (templates.size() == 0) {
            MM_ShareImgActivity.updateEmptyViews(shareActivity);
        }
        // The next page to load is the current one plus 1, so page 3 leads to 4.
        if (response.getData().getIsNextPage()) {
            StickerPagerAdapter stickerPagerAdapter3 = shareActivity.previewAdapter;
            stickerPagerAdapter3.pageSize = this.pageIndex.intValue() + 1;
            stickerPagerAdapter3.getClass();
        } else {
            shareActivity.previewAdapter.hasMore = Boolean.TRUE; // last page: the list's scroll listener asks for no more
            shareActivity.dismissProgress();
            shareActivity.removeNullItem();
            // On the last page, local items are tried at most once, because the flag is set to
            // true afterwards whatever the outcome.
            if (!shareActivity.hasLoadedItems) {
                ArrayList localItems = new ArrayList();
                ImageListResponse imageListResponse2 = (ImageListResponse) GsonProvider.getGson().fromJson((String) null, ImageListResponse.class);
                if (imageListResponse2 != null && imageListResponse2.getImageList() != null) {
                    imageListResponse2.getImageList().size();
                }
                if (localItems.size() > 0) {
                    templates.addAll(localItems);
                    StickerPagerAdapter stickerPagerAdapter4 = shareActivity.previewAdapter;
                    stickerPagerAdapter4.notifyItemInserted(stickerPagerAdapter4.items.size());
                    shareActivity.hasLoadedItems = true;
                }
            }
            shareActivity.hasLoadedItems = true;
        }
    }
}
