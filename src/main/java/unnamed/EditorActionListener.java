/*
 * Handles the keyboard action on the search fields of three fragments, picked by type: 0 for
 * SearchTemplateSheet, 1 for TagSearchFragment, and any other value for StickerSearchFragment.
 * Only actionId 3 (IME_ACTION_SEARCH) with non-empty text is consumed. For such events the trimmed
 * query is sent to the fragment's search method, the suggestion drop-down is closed and the soft
 * keyboard is hidden through anchor's window token. The fragment cast depends on type matching the
 * fragment's class.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.util.Objects;

public final class EditorActionListener implements TextView.OnEditorActionListener {
   public final int type;
   public final BaseBottomSheetFragment fragment;
   /**
    * Only its window token is used, to hide the soft keyboard.
    */
   public final View anchor;

   public EditorActionListener(BaseBottomSheetFragment fragment, View anchor, int type) {
      this.type = type;
      this.fragment = fragment;
      this.anchor = anchor;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      View anchor = this.anchor;
      BaseBottomSheetFragment fragment = this.fragment;
      // Stays true for a search action even when nothing is searched: text of only spaces, such as
      // "  ", is non-empty before trimming but empty after, so the event is consumed with no
      // search.
      boolean consumed = true;
      switch(this.type) {
         case 0:
            if (actionId == 3 && !view.getText().toString().isEmpty()) {
               int initialState = SearchTemplateSheet.DEFAULT_STATE;
               Objects.toString(view.getText());
               String query = view.getText().toString().trim();
               if (!query.isEmpty()) {
                  SearchTemplateSheet sheet = (SearchTemplateSheet) fragment;
                  // If the sheet's context is no longer alive, the event is still consumed but no
                  // search or keyboard change happens.
                  if (AppUtils.isContextAlive(sheet.context)) {
                     sheet.performSearch(query);
                     AutoCompleteTextView searchInput = sheet.searchedTag;
                     if (searchInput != null) {
                        searchInput.dismissDropDown();
                     }

                     ((InputMethodManager)sheet.context.getSystemService("input_method")).hideSoftInputFromWindow(anchor.getWindowToken(), 0);
                  }
               }
            } else {
               // Other actions, or an empty field, return false so the default handling of the
               // TextView runs.
               consumed = false;
            }

            return consumed;
         case 1:
            if (actionId == 3 && !view.getText().toString().isEmpty()) {
               int defaultIndex = TagSearchFragment.DEFAULT_INDEX;
               Objects.toString(view.getText());
               String query = view.getText().toString().trim();
               if (!query.isEmpty()) {
                  TagSearchFragment tagSearch = (TagSearchFragment) fragment;
                  if (AppUtils.isContextAlive(tagSearch.context)) {
                     tagSearch.applySearch(query);
                     tagSearch.hideSuggestions();
                     // Unlike the other two branches, keyboard hiding here is delegated to the
                     // fragment's own static helper.
                     TagSearchFragment.hideKeyboard(tagSearch.context, anchor);
                  }
               }
            } else {
               consumed = false;
            }

            return consumed;
         default:
            if (actionId == 3 && !view.getText().toString().isEmpty()) {
               int initialPage = StickerSearchFragment.initialPage;
               Objects.toString(view.getText());
               String query = view.getText().toString().trim();
               if (!query.isEmpty()) {
                  StickerSearchFragment stickerSearch = (StickerSearchFragment) fragment;
                  if (AppUtils.isContextAlive(stickerSearch.context)) {
                     stickerSearch.submitSearch(query);
                     AutoCompleteTextView tagInput = stickerSearch.searchedTagInput;
                     if (tagInput != null) {
                        tagInput.dismissDropDown();
                     }

                     ((InputMethodManager)stickerSearch.context.getSystemService("input_method")).hideSoftInputFromWindow(anchor.getWindowToken(), 0);
                  }
               }
            } else {
               consumed = false;
            }

            return consumed;
      }
   }
}
