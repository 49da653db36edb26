/*
 * Handles one page of sample templates loaded through Volley for a SampleImgListFragment. It first
 * clears the loading and error UI. If the fragment is still attached, it appends the page's
 * templates whose jsonId is not already shown and tells the adapter about the inserted range.
 * pageType is the page number: when the response reports a next page, the adapter's pageNumber
 * moves one ahead and load-more stays on. On the last page, load-more is turned off and a tail
 * step guarded by hasNewItems runs.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.android.volley.Response;
import com.menu.maker.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListResponseHandler implements Response.Listener {
    public final SampleImgListFragment fragment;
    public final Integer pageType;

    public ListResponseHandler(SampleImgListFragment fragment, Integer pageType) {
        this.fragment = fragment;
        this.pageType = pageType;
    }

    @Override
    public final void onResponse(Object response) {
        View progressBar;
        DataResponse dataResponse = (DataResponse) response;
        SampleImgListFragment fragment = this.fragment;
        // Loaders are cleared before any check, so even a response that is discarded removes the
        // spinners.
        fragment.stopLoading();
        fragment.removeLoader();
        View errorView = fragment.errorView;
        // Both the error view and its progress bar must exist before either is hidden.
        if (errorView != null && (progressBar = fragment.errorProgressBar) != null) {
            errorView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Nothing is merged unless the host is still attached and the payload has a non-null
        // isNextPage flag. This check also makes the later unboxing of getIsNextPage safe.
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded() && dataResponse != null && dataResponse.getData() != null && dataResponse.getData().getIsNextPage() != null) {
            ArrayList<MenuTemplate> imageList = dataResponse.getData().getData();
            ArrayList<MenuTemplate> shownItems = fragment.items;
            Integer page = this.pageType;
            // A null or empty page is passed to applyLoadResult with its isNextPage flag, and
            // paging below still runs.
            if (imageList == null || dataResponse.getData().getData().size() <= 0) {

                SampleImgListFragment.applyLoadResult(fragment, page, dataResponse.getData().getIsNextPage());
            } else {
                CoverImageAdapter coverImageAdapter = fragment.adapter;
                coverImageAdapter.isLoading = false;
                dataResponse.getData().getData().size();
                ArrayList<MenuTemplate> items = dataResponse.getData().getData();
                ArrayList newItems = new ArrayList();
                // The first load takes every item. Later loads drop items whose jsonId equals a
                // shown one: shown 1, 2, 3 and page 3, 4 add only 4. A null jsonId never matches,
                // so such items are always added.
                if (shownItems.size() == 0) {
                    newItems.clear();
                    newItems.addAll(items);
                } else if (items != null && items.size() != 0) {
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        MenuTemplate nextItem = (MenuTemplate) it.next();
                        Integer jsonId = nextItem.getJsonId();
                        boolean isItemExist = false;
                        for (MenuTemplate tempItem : shownItems) {
                            if (tempItem != null && tempItem.getJsonId() != null && tempItem.getJsonId().equals(jsonId)) {
                                isItemExist = true;
                            }
                        }

                        if (!isItemExist) {
                            newItems.add(nextItem);
                        }
                    }
                }
                ArrayList addedItems = new ArrayList(newItems);
                // Page 1 appends and plays the bottom layout animation only when something is new;
                // otherwise applyLoadResult runs. Other pages always append and notify, even with
                // zero items.
                if (page.intValue() == 1) {
                    if (addedItems.size() > 0) {
                        addedItems.size();
                        // The insert position is the adapter's item count, read before shownItems
                        // grows.
                        int insertStart = coverImageAdapter.items.size();
                        shownItems.addAll(addedItems);
                        coverImageAdapter.notifyItemRangeInserted(insertStart, addedItems.size());
                        View list = fragment.recyclerView;
                        if (list != null) {
                            LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(list.getContext(), R.anim.layout_animation_from_bottom);
                            fragment.recyclerView.setLayoutAnimation(loadLayoutAnimation);
                            fragment.recyclerView.scheduleLayoutAnimation();
                        }
                    } else {

                        SampleImgListFragment.applyLoadResult(fragment, page, dataResponse.getData().getIsNextPage());
                    }
                } else {
                    int insertStart = coverImageAdapter.items.size();
                    shownItems.addAll(addedItems);
                    coverImageAdapter.notifyItemRangeInserted(insertStart, addedItems.size());
                }
            }
            if (dataResponse.getData().getIsNextPage()) {
                // For example, page 2 sets pageNumber to 3 for the next request.
                fragment.adapter.pageNumber = page.intValue() + 1;
                fragment.adapter.loadMoreEnabled = Boolean.TRUE;
                return;
            }
            // On the last page, loaders are stopped again and loadMoreEnabled is set false before the
            // extra list is considered.
            fragment.adapter.loadMoreEnabled = Boolean.FALSE;
            fragment.stopLoading();
            fragment.removeLoader();
            if (fragment.hasNewItems) {
                return;
            }
            ArrayList extraItems = new ArrayList();
            // fragment.bgImageRes is parsed with the shared Gson as an ImageListResponse.
            ImageListResponse imageListResponse2 = (ImageListResponse) GsonProvider.getGson().fromJson(fragment.bgImageRes, ImageListResponse.class);
            if (imageListResponse2 != null && imageListResponse2.getImageList() != null) {
                imageListResponse2.getImageList().size();
            }
            if (extraItems.size() > 0) {
                shownItems.addAll(extraItems);
                CoverImageAdapter coverImageAdapter2 = fragment.adapter;
                coverImageAdapter2.notifyItemInserted(coverImageAdapter2.items.size());
                fragment.hasNewItems = true;
            }
            // hasNewItems ends true either way, so later last-page responses return at the check
            // above.
            fragment.hasNewItems = true;
        }
    }
}
