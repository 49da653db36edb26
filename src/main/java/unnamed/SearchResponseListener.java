/*
 * Receives a page of template search results and merges it into the owner's list. Sheet replies go
 * to onSheetResponse, and fragment replies are handled inline. Both paths first remove the loader
 * and error rows, then drop templates whose json id is already listed. On page 1 they may add
 * server marker rows, then notify the adapter of the inserted range and update its nextPage and
 * hasMore. A page with nothing to add goes to the owner's own handler: appendTemplatePage for the
 * fragment, handleTemplatesError for the sheet.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Handles one page of template search results, for TagSearchFragment (fragment) or for the
 * template search sheet SearchTemplateSheet (sheet, the other one null). requestType is the page
 * number, and 1 marks a fresh search.
 */
public final class SearchResponseListener implements Response.Listener {
   public final TagSearchFragment fragment;
   public final SearchTemplateSheet sheet;
   public final Integer requestType;

   public SearchResponseListener(TagSearchFragment fragment, Integer requestType) {
      this.fragment = fragment;
      this.sheet = null;
      this.requestType = requestType;
   }

   public SearchResponseListener(SearchTemplateSheet sheet, Integer requestType) {
      this.fragment = null;
      this.sheet = sheet;
      this.requestType = requestType;
   }

   @Override
   public final void onResponse(Object result) {
      // A raw Response.Listener receives Object, so the reply is cast here. Any other type throws
      // ClassCastException.
      SearchResponse response = (SearchResponse)result;
      if (sheet != null) {
         onSheetResponse(response);
         return;
      }
      // Unboxes requestType, so a null page number throws NullPointerException.
      int type = requestType;
      TagSearchFragment owner = fragment;
      if (type == 1) {
         int searchIndex = TagSearchFragment.DEFAULT_INDEX;
         Bundle bundle = new Bundle();
         // design_count carries the fragment's layoutMode as a string.
         bundle.putString("design_count", "" + owner.layoutMode + "");
         if (owner.lastSearchText != null && !owner.lastSearchText.isEmpty()) {
            bundle.putString("search_text", owner.lastSearchText);
         }

         if (owner.isFrom != null && !owner.isFrom.isEmpty()) {
            bundle.putString("is_from", owner.isFrom);
         }

         bundle.putString("template_type", "menu");
         PurchaseAnalytics.getInstance().logAnalyticsEvent("template_search", bundle);
      }

      int defaultIndex = TagSearchFragment.DEFAULT_INDEX;
      // These rows are cleared before any check, so even a reply ignored below removes the loading
      // rows.
      owner.removeTemplateProgressItem();
      owner.removeTemplateFooter();
      owner.hideTemplateError();
      Objects.toString(response);
      if (AppUtils.isContextAlive(owner.context)) {
         // A reply missing any of these four fields is ignored, and paging state stays as it was.
         if (response != null && response.getData2() != null && response.getData2().getIsNextPage() != null && response.getCode() != null) {
            if (response.getData2().getData() != null && response.getData2().getData().size() > 0) {
               owner.templateAdapter.isLoading = Boolean.FALSE;
               response.getData2().getData().size();
               ArrayList newItems = response.getData2().getData();
               ArrayList uniqueItems = new ArrayList();
               ArrayList results = owner.templateResults;
               // Into an empty list the page is taken whole, without comparing ids.
               if (results.size() == 0) {
                  uniqueItems.clear();
                  uniqueItems.addAll(newItems);
               } else if (newItems != null && newItems.size() != 0) {
                  Iterator newIterator = newItems.iterator();

                  // Example: listed ids [3, 5] and received ids [5, 8] leave only 8. The inner
                  // loop keeps scanning after a match, but the result is the same.
                  while(newIterator.hasNext()) {
                     MenuTemplate item = (MenuTemplate)newIterator.next();
                     Integer jsonId = item.getJsonId();
                     boolean exists = false;
                     Iterator resultIterator = results.iterator();

                     while(resultIterator.hasNext()) {
                        MenuTemplate existing = (MenuTemplate)resultIterator.next();
                        if (existing != null && existing.getJsonId() != null && existing.getJsonId().equals(jsonId)) {
                           exists = true;
                        }
                     }

                     if (!exists) {
                        uniqueItems.add(item);
                     }
                  }
               }

               ArrayList pageItems = new ArrayList(uniqueItems);
               if (requestType == 1) {
                  if (pageItems.size() > 0) {
                     int resultIndex = TagSearchFragment.DEFAULT_INDEX;
                     pageItems.size();
                     // The start is recorded before the marker rows are added, so the notified
                     // range covers them. Example: 0 rows, one category row and 10 items give a
                     // range starting at 0 with count 11.
                     int insertStart = results.size();
                     // A category row (-21) is added only for code 200, a category that is not
                     // empty, and a fragment visible to the user. The category is also stored in
                     // categoryPrefix.
                     if (response.getCode() == 200 && owner.getUserVisibleHint() && response.getData2().getImprovedSearchCategory() != null && !response.getData2().getImprovedSearchCategory().isEmpty()) {
                        owner.categoryPrefix = response.getData2().getImprovedSearchCategory();
                        String category = response.getData2().getImprovedSearchCategory();
                        MenuTemplate categoryItem = new MenuTemplate(-21, category);
                        results.add(categoryItem);
                     }

                     if (response.getCode() == 427) {
                        String message = response.getMessage();
                        if (!message.isEmpty()) {
                           MenuTemplate messageItem = new MenuTemplate(-20, message);
                           results.add(messageItem);
                        }
                     }

                     results.addAll(pageItems);
                     TemplateAdapter adapter = owner.templateAdapter;
                     adapter.notifyItemRangeInserted(insertStart, results.size() - insertStart);
                     View recycler = owner.searchedResultRecycler;
                     if (recycler != null) {
                        // Posts ActionRunnable2 with tag 10 to the recycler's queue, so it runs
                        // after this insert notification has been handled.
                        recycler.post(new ActionRunnable2(this, 10));
                     }
                  } else {
                     int emptyIndex = TagSearchFragment.DEFAULT_INDEX;
                     // A first page made entirely of duplicates is handled the same way as an
                     // empty page.
                     TagSearchFragment.appendTemplatePage(owner, requestType, response.getData2().getIsNextPage());
                  }
               } else {
                  results.addAll(pageItems);
                  TemplateAdapter adapter = owner.templateAdapter;
                  // The range counts back from the end of adapter.items. Example: 30 items after
                  // adding 10 gives start 20 and count 10.
                  adapter.notifyItemRangeInserted(adapter.items.size() - pageItems.size(), pageItems.size());
               }
            } else {
               TagSearchFragment.appendTemplatePage(owner, requestType, response.getData2().getIsNextPage());
            }

            // isNextPage was checked for null above. Example: page 2 with more pages sets nextPage
            // to 3.
            if (response.getData2().getIsNextPage()) {
               int pageIndex = TagSearchFragment.DEFAULT_INDEX;
               owner.templateAdapter.nextPage = requestType + 1;
               owner.templateAdapter.hasMore = Boolean.TRUE;
            } else {
               owner.templateAdapter.hasMore = Boolean.FALSE;
            }
         } else {
            Objects.toString(response);
         }
      }
   }

   /**
    * The sheet's page: progress and retry rows and the error view go first; templates whose json id
    * is already listed are dropped. A fresh search (page 1) logs template_search and may lead with
    * the server's improved-category row (-21, code 200) or message row (-20, code 427). A page that
    * brings nothing new is handled as a failed page. isNextPage sets the adapter's next page.
    */
   private void onSheetResponse(SearchResponse response) {
      SearchTemplateSheet owner = sheet;
      int page = requestType;
      owner.removeTemplateProgressItem();
      owner.removeTemplateLoader();
      owner.hideTemplateErrorView();
      // Unlike the fragment path, the sheet also stops when it is detached or has no adapter. The
      // loader rows are already gone by then.
      if (!AppUtils.isContextAlive(owner.context) || !owner.isAdded() || owner.templateAdapter == null) {
         return;
      }
      if (response == null || response.getData2() == null || response.getData2().getIsNextPage() == null
            || response.getCode() == null) {
         return;
      }
      boolean nextPage = response.getData2().getIsNextPage();
      if (page == 1) {
         Bundle bundle = new Bundle();
         // design_count comes from totalDesignCount here, not from a layout mode.
         bundle.putString("design_count", String.valueOf(owner.totalDesignCount));
         if (owner.searchCategory != null && !owner.searchCategory.isEmpty()) {
            bundle.putString("search_text", owner.searchCategory);
         }
         if (owner.isFrom != null && !owner.isFrom.isEmpty()) {
            bundle.putString("is_from", owner.isFrom);
         }
         bundle.putString("template_type", "menu");
         PurchaseAnalytics.getInstance().logAnalyticsEvent("template_search", bundle);
      }
      ArrayList<MenuTemplate> received = response.getData2().getData();
      ArrayList results = owner.templateList;
      ArrayList<MenuTemplate> fresh = new ArrayList<>();
      if (received != null) {
         for (MenuTemplate item : received) {
            // Null items are skipped. An item is compared only against rows already listed, not
            // against others in the same page.
            if (item != null && !isListed(results, item.getJsonId())) {
               fresh.add(item);
            }
         }
      }
      if (fresh.isEmpty()) {
         SearchTemplateSheet.handleTemplatesError(owner, page, nextPage);
      } else {
         owner.templateAdapter.isLoading = Boolean.FALSE;
         // Recorded before the marker rows, so the notified range includes them.
         int before = results.size();
         if (page == 1) {
            String category = response.getData2().getImprovedSearchCategory();
            if (response.getCode() == 200 && category != null && !category.isEmpty()) {
               results.add(new MenuTemplate(-21, category));
            }
            String message = response.getMessage();
            if (response.getCode() == 427 && message != null && !message.isEmpty()) {
               results.add(new MenuTemplate(-20, message));
            }
         }
         results.addAll(fresh);
         owner.templateAdapter.notifyItemRangeInserted(before, results.size() - before);
      }
      // Paging is updated even when nothing new arrived, so the next load asks for page + 1.
      if (nextPage) {
         owner.templateAdapter.nextPage = page + 1;
         owner.templateAdapter.hasMore = Boolean.TRUE;
      } else {
         owner.templateAdapter.hasMore = Boolean.FALSE;
      }
   }

   /**
    * A null json id never counts as listed, so templates without an id are always added. Entries
    * that are not MenuTemplate are ignored.
    */
   private static boolean isListed(ArrayList current, Integer jsonId) {
      if (jsonId == null) {
         return false;
      }
      for (Object entry : current) {
         if (entry instanceof MenuTemplate && jsonId.equals(((MenuTemplate) entry).getJsonId())) {
            return true;
         }
      }
      return false;
   }
}
