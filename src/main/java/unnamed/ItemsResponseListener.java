/*
 * Handles a successful tag-search page from Volley by merging its items into TagSearchFragment's
 * shown results and adapter. Each call first clears the fragment's progress row, footer and error
 * view, then goes on only if the fragment can still be updated. Incoming items are filtered
 * against searchResults by id, appended, and announced to tagAdapter as an inserted range. An
 * empty page, or a first page with nothing new, goes to TagSearchFragment.appendSearchPage
 * instead. Finally, when the response says more pages exist, the adapter's selectedValue is
 * advanced to the next page.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Binds the fragment to update and the page number that was requested, for use when the response
 * arrives.
 */
public final class ItemsResponseListener implements Response.Listener {
    public final TagSearchFragment fragment;
    public final Integer pageNumber;

    public ItemsResponseListener(TagSearchFragment fragment, Integer pageNumber) {
        this.fragment = fragment;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void onResponse(Object response) {
        SearchTagResponse apiResponse = (SearchTagResponse) response;
        int tag = TagSearchFragment.DEFAULT_INDEX;
        TagSearchFragment tagSearchFragment = this.fragment;
        // These three are cleared before any check, so they disappear even when the response is
        // then ignored.
        tagSearchFragment.removeSearchProgressItem();
        tagSearchFragment.removeSearchFooter();
        tagSearchFragment.hideErrorView();
        boolean contextAlive = AppUtils.isContextAlive(tagSearchFragment.context);
        Integer dataPages = this.pageNumber;
        // Nothing is merged if the context is gone, the fragment is detached, there is no adapter
        // yet, or the data or its hasMore() flag is null. That null check also lets hasMore() be
        // unboxed further down.
        if (contextAlive && tagSearchFragment.isAdded() && tagSearchFragment.tagAdapter != null && apiResponse != null && apiResponse.getData() != null && apiResponse.getData().hasMore() != null) {
            // A null or empty item list skips merging and goes to appendSearchPage with the same
            // page number.
            if (apiResponse.getData().getItems() != null && apiResponse.getData().getItems().size() > 0) {
                SearchTagResponse.TagData data = apiResponse.getData();
                tagSearchFragment.tagAdapter.getClass();
                data.getItems().size();
                ArrayList<ListItem> listItems = apiResponse.getData().getItems();
                ArrayList newItems = new ArrayList();
                ArrayList shownResults = tagSearchFragment.searchResults;
                // Nothing is shown yet, so every incoming item is kept without comparing ids.
                if (shownResults.size() == 0) {
                    newItems.clear();
                    newItems.addAll(listItems);
                } else if (listItems != null && listItems.size() != 0) {
                    // Keep only items whose id is not already in the results
                    for (ListItem listItem : listItems) {
                        // An item without an id cannot be matched, so it is always kept.
                        if (listItem.getId() == null) {
                            newItems.add(listItem);
                            continue;
                        }
                        int itemId = listItem.getId().intValue();
                        boolean alreadyInList = false;
                        // Linear scan of all shown results for each incoming item; it keeps going
                        // after a match, so the cost is shown count times incoming count.
                        Iterator it = shownResults.iterator();
                        while (it.hasNext()) {
                            ListItem shownItem = (ListItem) it.next();
                            // Shown entries that are null or lack an id never count as a match;
                            // ids compare as int values, so 42 matches 42.
                            if (shownItem != null && shownItem.getId() != null && shownItem.getId().intValue() == itemId) {
                                alreadyInList = true;
                            }
                        }
                        if (!alreadyInList) {
                            newItems.add(listItem);
                        }
                    }
                }
                ArrayList addedItems = new ArrayList(newItems);
                // pageNumber is unboxed here, so it must be non-null once the guard has passed.
                int page = dataPages.intValue();
                ArrayList resultList = tagSearchFragment.searchResults;
                // Pages other than 1 append even when the filter left nothing, which inserts an
                // empty range; page 1 with no new items takes the last branch.
                if (page != 1) {
                    resultList.addAll(addedItems);
                    MixedItemAdapter mixedItemAdapter2 = tagSearchFragment.tagAdapter;
                    // The start index is the adapter's item count minus the added count, taking
                    // its list to already hold the appended entries: 25 items after adding 5 gives
                    // positions 20 to 24.
                    mixedItemAdapter2.notifyItemRangeInserted(((ArrayList) mixedItemAdapter2.items).size() - addedItems.size(), addedItems.size());
                } else if (addedItems.size() > 0) {
                    int tag2 = TagSearchFragment.DEFAULT_INDEX;
                    addedItems.size();
                    resultList.addAll(addedItems);
                    MixedItemAdapter mixedItemAdapter3 = tagSearchFragment.tagAdapter;
                    mixedItemAdapter3.notifyItemRangeInserted(((ArrayList) mixedItemAdapter3.items).size() - addedItems.size(), addedItems.size());
                } else {
                    int tag3 = TagSearchFragment.DEFAULT_INDEX;
                    Boolean.valueOf(apiResponse.getData().hasMore());
                    // Reached on page 1 when every incoming item was already shown.
                    TagSearchFragment.appendSearchPage(tagSearchFragment, dataPages.intValue());
                }
            } else {
                SearchTagResponse.TagData data2 = apiResponse.getData();
                Boolean.valueOf(data2.hasMore());
                TagSearchFragment.appendSearchPage(tagSearchFragment, dataPages.intValue());
            }
            // When hasMore() is true, selectedValue becomes the following page. For example, after
            // page 3 it becomes 4.
            if (apiResponse.getData().hasMore()) {
                int tag4 = TagSearchFragment.DEFAULT_INDEX;
                tagSearchFragment.tagAdapter.selectedValue = dataPages.intValue() + 1;
                tagSearchFragment.tagAdapter.getClass();
                return;
            }
            // When hasMore() is false, selectedValue keeps its previous value.
            tagSearchFragment.tagAdapter.getClass();
        }
    }
}
