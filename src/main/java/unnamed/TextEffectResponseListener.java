/*
 * Merges one page of the catalog into fragment.items and then updates the adapter's paging fields.
 * Rows are only appended, and the adapter is told the exact inserted range.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Listener of one page of TextEffectListFragment's effect catalog (a DataResponse). New effects
 * whose json id is not shown yet are appended; the adapter learns whether another page follows.
 */
public final class TextEffectResponseListener implements Response.Listener {
    public final TextEffectListFragment owner;
    public final Integer page;

    public TextEffectResponseListener(TextEffectListFragment owner, Integer page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onResponse(Object obj) {
        DataResponse response = (DataResponse) obj;
        TextEffectListFragment fragment = this.owner;
        // The progress and load-more rows are removed before the liveness check, so they go even
        // when the response is otherwise dropped.
        fragment.removeProgressItem();
        fragment.removeLoadMoreItem();
        if (!AppUtils.isContextAlive(fragment.context) || !fragment.isAdded() || fragment.adapter == null) {
            return;
        }
        // A missing body reports the page as having no next page and returns without resetting
        // isLoading.
        if (response == null || response.getData() == null) {
            TextEffectListFragment.onPageLoaded(fragment, page, false);
            return;
        }
        boolean hasNextPage = Boolean.TRUE.equals(response.getData().getIsNextPage());
        ArrayList<MenuTemplate> pageItems = response.getData().getData();
        ArrayList<MenuTemplate> newItems = new ArrayList<>();
        if (pageItems != null) {
            for (MenuTemplate item : pageItems) {
                // Only ids already in fragment.items are skipped. With ids 5 and 7 shown, a page
                // of 5 and 8 appends 8. An item with a null id is always appended.
                if (item != null && !isShown(fragment.items, item.getJsonId())) {
                    newItems.add(item);
                }
            }
        }
        if (newItems.isEmpty()) {
            TextEffectListFragment.onPageLoaded(fragment, page, hasNextPage);
        } else {
            // Read before addAll. With 20 rows and 3 new ones this gives
            // notifyItemRangeInserted(20, 3).
            int start = fragment.items.size();
            fragment.items.addAll(newItems);
            fragment.adapter.notifyItemRangeInserted(start, newItems.size());
            if (fragment.errorView != null && fragment.emptyView != null) {
                fragment.errorView.setVisibility(android.view.View.GONE);
                fragment.emptyView.setVisibility(android.view.View.GONE);
            }
        }
        // Runs for every non-null body, including one that adds nothing, so scrolling can request
        // again.
        fragment.adapter.hasMore = hasNextPage;
        fragment.adapter.isLastPage = !hasNextPage;
        fragment.adapter.isLoading = Boolean.FALSE;
        if (hasNextPage) {
            fragment.adapter.nextPage = page + 1;
        }
    }

    private static boolean isShown(ArrayList<MenuTemplate> shown, Integer jsonId) {
        if (jsonId == null) {
            return false;
        }
        for (MenuTemplate item : shown) {
            if (item != null && jsonId.equals(item.getJsonId())) {
                return true;
            }
        }
        return false;
    }
}
