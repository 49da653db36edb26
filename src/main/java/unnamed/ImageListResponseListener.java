package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.android.volley.Response;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Volley listener for one page of template results. It merges new items into the activity's
 * display list and skips any whose json id is already shown.
 */
public final class ImageListResponseListener implements Response.Listener {
    public final MM_ShareImgActivityTab activity;
    public final Integer page;

    public ImageListResponseListener(MM_ShareImgActivityTab activity, Integer page) {
        this.activity = activity;
        this.page = page;
    }

    public final void onResponse(Object response) {
        CardListResponse dataResponse = (CardListResponse) response;
        String tag = MM_ShareImgActivityTab.logTag;
        final MM_ShareImgActivityTab mM_ShareImgActivityTab = this.activity;
        // The loading footer and item are removed before any checks, so a rejected or empty
        // response still clears the spinner.
        mM_ShareImgActivityTab.removeLoadingFooter();
        mM_ShareImgActivityTab.removeLoadingItem();
        // A response with no data or no isNextPage flag is dropped, and the paging state is left
        // unchanged.
        if (AppUtils.isContextAlive(mM_ShareImgActivityTab) && dataResponse != null && dataResponse.getData() != null && dataResponse.getData().getIsNextPage() != null) {
            ArrayList resultList = dataResponse.getData().getTemplateList();
            ArrayList displayList = mM_ShareImgActivityTab.displayList;
            final Integer currentPage = this.page;
            // A missing or empty result list goes to refreshListItems along with the page number
            // and the next-page flag.
            if (resultList == null || dataResponse.getData().getTemplateList().size() <= 0) {
                MM_ShareImgActivityTab.refreshListItems(mM_ShareImgActivityTab, currentPage, dataResponse.getData().getIsNextPage());
            } else {
                mM_ShareImgActivityTab.staticQrAdapter.hasMore = Boolean.FALSE;
                dataResponse.getData().getTemplateList().size();
                ArrayList newItems = dataResponse.getData().getTemplateList();
                final ArrayList uniqueItems = new ArrayList();
                // When nothing is shown yet, every new item is taken as it is, with no duplicate
                // check.
                if (displayList.size() == 0) {
                    uniqueItems.clear();
                    uniqueItems.addAll(newItems);
                } else if (newItems != null && newItems.size() != 0) {
                    // Keep only items whose json id is not already displayed
                    Iterator iterator = newItems.iterator();
                    while (iterator.hasNext()) {
                        MenuTemplate item = (MenuTemplate) iterator.next();
                        Integer jsonId = item.getJsonId();
                        Iterator existingIterator = displayList.iterator();
                        boolean exists = false;
                        while (existingIterator.hasNext()) {
                            MenuTemplate existingItem = (MenuTemplate) existingIterator.next();
                            // A displayed entry that is null or has no json id never counts as a
                            // match.
                            if (!(existingItem == null || existingItem.getJsonId() == null || !existingItem.getJsonId().equals(jsonId))) {
                                exists = true;
                            }
                        }
                        if (!exists) {
                            uniqueItems.add(item);
                        }
                    }
                }
                final ArrayList itemsToAdd = new ArrayList(uniqueItems);
                // On page 1, a result made up only of duplicates goes to refreshListItems. On
                // later pages the adapter is notified even when nothing was added.
                if (currentPage.intValue() == 1) {
                    if (itemsToAdd.size() > 0) {
                        String addTag = MM_ShareImgActivityTab.logTag;
                        itemsToAdd.size();
                        displayList.addAll(itemsToAdd);
                        StickerPagerAdapter adapter = mM_ShareImgActivityTab.staticQrAdapter;
                        adapter.notifyItemRangeInserted(adapter.items.size() - itemsToAdd.size(), itemsToAdd.size());
                        View view = mM_ShareImgActivityTab.staticQrRecycler;
                        if (view != null) {
                            // Only the first page plays the bottom-up layout animation.
                            LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(view.getContext(), R.anim.layout_animation_from_bottom);
                            mM_ShareImgActivityTab.staticQrRecycler.setLayoutAnimation(loadLayoutAnimation);
                            mM_ShareImgActivityTab.staticQrRecycler.scheduleLayoutAnimation();
                        }
                    } else {
                        String emptyTag = MM_ShareImgActivityTab.logTag;
                        MM_ShareImgActivityTab.refreshListItems(mM_ShareImgActivityTab, currentPage, dataResponse.getData().getIsNextPage());
                    }
                } else {
                    displayList.addAll(itemsToAdd);
                    StickerPagerAdapter adapter = mM_ShareImgActivityTab.staticQrAdapter;
                    adapter.notifyItemRangeInserted(adapter.items.size() - itemsToAdd.size(), itemsToAdd.size());
                }
            }
            String sizeTag = MM_ShareImgActivityTab.logTag;
            displayList.size();
            if (displayList.size() > 0) {
                mM_ShareImgActivityTab.updateListState();
                MM_ShareImgActivityTab.updateEmptyView(mM_ShareImgActivityTab);
            } else if (displayList.size() == 0) {
                MM_ShareImgActivityTab.updateEmptyView(mM_ShareImgActivityTab);
            }
            // While more pages exist, pageSize stores the next page number and the method returns
            // early. For example, page 3 with isNextPage true stores 4. The code below runs only
            // after the last page.
            if (dataResponse.getData().getIsNextPage()) {
                mM_ShareImgActivityTab.staticQrAdapter.pageSize = currentPage.intValue() + 1;
                mM_ShareImgActivityTab.staticQrAdapter.getClass();
                return;
            }
            mM_ShareImgActivityTab.staticQrAdapter.hasMore = Boolean.TRUE; // last page: the list's scroll listener asks for no more
            mM_ShareImgActivityTab.removeLoadingFooter();
            mM_ShareImgActivityTab.removeLoadingItem();
            // listHasItems is set to true further down in every case, so this block runs only
            // while it is still false.
            if (!mM_ShareImgActivityTab.listHasItems) {
                ArrayList localItems = new ArrayList();
                ImageListResponse imageListResponse = (ImageListResponse) GsonProvider.getGson().fromJson((String) null, ImageListResponse.class);
                if (!(imageListResponse == null || imageListResponse.getImageList() == null)) {
                    imageListResponse.getImageList().size();
                }
                if (localItems.size() > 0) {
                    displayList.addAll(localItems);
                    StickerPagerAdapter adapter = mM_ShareImgActivityTab.staticQrAdapter;
                    adapter.notifyItemInserted(adapter.items.size());
                    mM_ShareImgActivityTab.listHasItems = true;
                }
            }
            mM_ShareImgActivityTab.listHasItems = true;
        }
    }
}
