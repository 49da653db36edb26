/*
 * Handles one page of a tag-list response on a font search screen. It first hides the progress
 * bar, the refresh indicator and the error view. Then, only if the fragment is still added with a
 * valid activity and an adapter, it filters the returned tags, appends them to the fragment's list
 * and notifies the adapter of the inserted range. An empty page goes to handleEmptyPage. Finally,
 * the response's next-page flag sets the adapter's nextPage and hasNextPage for the next request.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

public final class TagListResponseListener implements Response.Listener<TagListResponse> {
    public final int page;
    public final FontSearchFragment fragment;

    public TagListResponseListener(FontSearchFragment fontSearchFragment, int page) {
        this.fragment = fontSearchFragment;
        this.page = page;
    }

    @Override
    public final void onResponse(TagListResponse tagListResponse) {
        FontSearchFragment fontSearchFragment = this.fragment;
        // The indicators are cleared before the validity checks, so they are hidden even when the
        // response is then dropped.
        fontSearchFragment.hideProgressBar();
        fontSearchFragment.stopRefreshing();
        FontSearchFragment.hideErrorView(fontSearchFragment);
        if (AppState.isValidContext(fontSearchFragment.activity) && fontSearchFragment.isAdded() && fontSearchFragment.adapter != null) {
            // A null response or null data ends handling here and leaves nextPage and hasNextPage
            // unchanged.
            if (tagListResponse == null || tagListResponse.getData() == null) {
                return;
            }
            ArrayList<Tag> tagList = tagListResponse.getData().getTagList();
            int page = this.page;
            // A non-empty raw list clears isEmptyList even if filtering later removes every tag; a
            // null or empty list goes to handleEmptyPage instead.
            if (tagList != null && tagListResponse.getData().getTagList().size() > 0) {
                fontSearchFragment.adapter.isEmptyList = false;
                ArrayList<Tag> filteredTags = new ArrayList<>(FontSearchFragment.filterTags(fontSearchFragment, tagListResponse.getData().getTagList()));
                // On page 1, an empty filtered result counts as an empty page; on later pages, the
                // filtered result is appended as it is.
                if (page == 1) {
                    if (filteredTags.size() > 0) {
                        FontSearchFragment.getLogTag();
                        filteredTags.size();
                        ArrayList<Tag> arrayList = fontSearchFragment.tagList;
                        if (arrayList != null && fontSearchFragment.adapter != null) {
                            arrayList.addAll(filteredTags);
                            FontSearchAdapter fontSearchAdapter = fontSearchFragment.adapter;
                            // The range is computed from adapter.items after the append: if items
                            // holds 10 and 4 tags were added, 4 inserts are notified starting at
                            // position 6.
                            fontSearchAdapter.notifyItemRangeInserted(fontSearchAdapter.items.size() - filteredTags.size(), filteredTags.size());
                        }
                    } else {
                        FontSearchFragment.getLogTag();
                        FontSearchFragment.handleEmptyPage(fontSearchFragment, page, tagListResponse.getData().isIsNextPage());
                    }
                } else {
                    ArrayList<Tag> arrayList2 = fontSearchFragment.tagList;
                    if (arrayList2 != null && fontSearchFragment.adapter != null) {
                        // Pages after the first append whatever survives filtering; an empty
                        // result notifies a zero-length range.
                        arrayList2.addAll(filteredTags);
                        FontSearchAdapter fontSearchAdapter2 = fontSearchFragment.adapter;
                        fontSearchAdapter2.notifyItemRangeInserted(fontSearchAdapter2.items.size() - filteredTags.size(), filteredTags.size());
                    }
                }
            } else {
                FontSearchFragment.handleEmptyPage(fontSearchFragment, page, tagListResponse.getData().isIsNextPage());
            }
            if (fontSearchFragment.adapter != null) {
                // When another page exists, nextPage becomes this page plus one (page 3 sets 4)
                // and hasNextPage becomes true; otherwise only hasNextPage is set to false.
                if (tagListResponse.getData().isIsNextPage()) {
                    FontSearchFragment.getLogTag();
                    fontSearchFragment.adapter.nextPage = page + 1;
                    fontSearchFragment.adapter.hasNextPage = Boolean.TRUE;
                    return;
                }
                fontSearchFragment.adapter.hasNextPage = Boolean.FALSE;
                return;
            }
            return;
        }
        // Reached when the fragment is no longer added, its activity is invalid or the adapter is
        // null; the response is dropped, with only the indicators hidden.
        FontSearchFragment.getLogTag();
    }
}
