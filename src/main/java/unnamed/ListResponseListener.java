package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Handles one page of tag results. requestType is used as the page number: 1 appends deduplicated
 * items, and hasMore stores requestType + 1 in tagAdapter.selectedValue.
 */
public final class ListResponseListener implements Response.Listener {
  public final Integer requestType;
  public final StickerSearchFragment fragment;

  public ListResponseListener(final StickerSearchFragment fragment, Integer requestType) {
    this.fragment = fragment;
    this.requestType = requestType;
  }

  @Override
  public void onResponse(Object response) {
    this.onTagResponse((SearchTagResponse) response);
  }

  private void onTagResponse(SearchTagResponse response) {
    int tag = StickerSearchFragment.initialPage;
    // Loading and error views are cleared before the alive checks, so they reset even when the
    // result is discarded.
    fragment.finishTagLoading();
    //hide the progress bar if possible
    fragment.removeLoadingTagItem();
    fragment.hideErrorView();
    // Check if the fragment is still alive.
    if (!AppUtils.isContextAlive(fragment.context) || !fragment.isAdded()) {
      return;
    }
    // Check the tag adapter
    if (fragment.tagAdapter == null) {
      return;
    }
    // check the tag list
    if (response == null
            || response.getData() == null
            || response.getData().hasMore() == null) {
      return;
    }
    if (response.getData().getItems() != null
            && response.getData().getItems().size() > 0) {
      // Handle list
      int itemCount = response.getData().getItems().size();
      // add new list of items at the end of current list
      ArrayList tagList = response.getData().getItems();
      ArrayList needToAddTagList = new ArrayList();
      ArrayList currentTagList = fragment.tagList;
      // With an empty current list every item is taken, without the duplicate check.
      if (currentTagList.size() == 0) {
        needToAddTagList.clear();
        needToAddTagList.addAll(tagList);
      } else if (tagList != null && tagList.size() != 0) {
        // we need to compare from current tag list, only add the non-exist items to the list
        for (int j = 0; j < tagList.size(); j++) {
          Integer tgId = ((ListItem) tagList.get(j)).getId();
          boolean canAdd = true;
          for (int k = 0; k < currentTagList.size(); k++) {
            if (currentTagList.get(k) != null) {
              if (((ListItem) currentTagList.get(k)).getId() != null) {
                if (((ListItem) currentTagList.get(k)).getId().equals(tgId)) {
                  // duplicated item
                  canAdd = false;
                  break;
                }
              }
            }
          }
          if (canAdd) {
            needToAddTagList.add(tagList.get(j));
          }
        }
      }
      ArrayList finalInsertList = new ArrayList(needToAddTagList);
      if (requestType.intValue() == 1) {
        if (finalInsertList.size() > 0) {
          // insert new items to end of current list
          tag = StickerSearchFragment.initialPage;
          int listSize = finalInsertList.size();
          for (int l = 0; l < finalInsertList.size(); l++) {
            currentTagList.add(finalInsertList.get(l));
          }
          // notify the changes
          if (fragment.tagAdapter != null) {
            fragment.tagAdapter.notifyItemRangeInserted(currentTagList.size() - listSize, listSize);
          }
        } else {
          // nothing new to add on this page
          tag = StickerSearchFragment.initialPage;
          int nextPage = requestType;
          // If page 1 held only duplicates, the fallback page is loaded instead.
          StickerSearchFragment.handleTagResult(fragment, nextPage);
        }
      } else {
        // add new data
        currentTagList.addAll(finalInsertList);
        if (fragment.tagAdapter != null) {
          fragment.tagAdapter.notifyItemRangeInserted(currentTagList.size() - finalInsertList.size(), finalInsertList.size());
        }
      }
    } else {
      // Missing or empty items also load the fallback page. The hasMore check below still runs.
      StickerSearchFragment.handleTagResult(fragment, requestType);
    }
    if (response.getData().hasMore()) {
      tag = StickerSearchFragment.initialPage;
      fragment.tagAdapter.selectedValue = requestType.intValue() + 1;
    }
  }
}
