package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * One page of a category's templates for SampleImageListFragment (templatesApiUrl ->
 * CardListResponse). The loading placeholders are dropped, templates whose json id is already
 * listed are skipped and the rest appended; with a next page the adapter's page number moves on,
 * and onPageLoaded finishes the page (empty state, end of the list).
 */
public final class PageSuccessListener implements Response.Listener {
    public final SampleImageListFragment fragment;
    public final int page;

    public PageSuccessListener(SampleImageListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Object response) {
        SampleImageListFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        fragment.stopLoading();
        fragment.removeLoadingItem();
        CardListResponse cardList = (CardListResponse) response;
        if (cardList == null || cardList.getData() == null) {
            SampleImageListFragment.onPageLoaded(fragment, page, true);
            return;
        }
        ArrayList<MenuTemplate> templates = cardList.getData().getTemplateList();
        ArrayList<MenuTemplate> items = fragment.items;
        if (templates != null) {
            int before = items.size();
            for (MenuTemplate template : templates) {
                if (template != null && !isListed(items, template.getJsonId())) {
                    items.add(template);
                }
            }
            if (fragment.adapter != null && items.size() > before) {
                fragment.adapter.notifyItemRangeInserted(before, items.size() - before);
            }
        }
        boolean hasNextPage = Boolean.TRUE.equals(cardList.getData().getIsNextPage());
        fragment.hasMore = hasNextPage;
        if (fragment.adapter != null) {
            fragment.adapter.isLoading = Boolean.FALSE;
            if (hasNextPage) {
                fragment.adapter.pageNumber = page + 1;
            }
        }
        SampleImageListFragment.onPageLoaded(fragment, page, !hasNextPage);
    }

    private static boolean isListed(ArrayList<MenuTemplate> items, Integer jsonId) {
        if (jsonId == null) {
            return false;
        }
        for (MenuTemplate existing : items) {
            if (existing != null && jsonId.equals(existing.getJsonId())) {
                return true;
            }
        }
        return false;
    }
}
