/*
 * Merges one page of templates into the fragment's shared items list and announces only the
 * appended tail to the adapter. Unless the fragment is gone, applyLoadResult always receives the
 * page and a success flag, whether or not data arrived.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * One page of a catalog's templates for SampleImgListFragment (CATALOG_API_URL -> CardListResponse).
 * Templates whose json id is already listed are skipped, the rest are appended; the next-page flag
 * decides whether the list may load more. The load is finished through applyLoadResult.
 */
public final class CardListResponse2ResponseListener implements Response.Listener {
    public final SampleImgListFragment fragment;
    public final int page;

    public CardListResponse2ResponseListener(SampleImgListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Object response) {
        SampleImgListFragment fragment = this.fragment;
        // A late reply is dropped entirely, and applyLoadResult is not called either.
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        CardListResponse cardList = (CardListResponse) response;
        // A null reply or null data counts as failure and leaves the items and the adapter
        // untouched.
        boolean success = cardList != null && cardList.getData() != null;
        if (success) {
            ArrayList<MenuTemplate> templates = cardList.getData().getTemplateList();
            ArrayList<MenuTemplate> items = fragment.items;
            fragment.removeLoader();
            if (templates != null) {
                int before = items.size();
                for (MenuTemplate template : templates) {
                    // Null templates and those with a null json id are always appended. Repeats
                    // within one page are still caught, because each accepted template is already
                    // in items when the next one is checked.
                    if (template == null || !isListed(items, template.getJsonId())) {
                        items.add(template);
                    }
                }
                // With 10 items before and 3 accepted, the insert starts at 10 with a count of 3.
                if (fragment.adapter != null && items.size() > before) {
                    fragment.adapter.notifyItemRangeInserted(before, items.size() - before);
                    fragment.hasNewItems = true;
                }
            }
            if (fragment.adapter != null) {
                // A null next-page flag turns load more off.
                fragment.adapter.loadMoreEnabled = Boolean.TRUE.equals(cardList.getData().getIsNextPage());
            }
        }
        SampleImgListFragment.applyLoadResult(fragment, page, success);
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
