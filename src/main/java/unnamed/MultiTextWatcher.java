/*
 * Routes text changes from several search and input fields through one TextWatcher, choosing the
 * behaviour by the type code given to the constructor. target is cast to the screen class that
 * goes with that code, so a watcher built with a mismatched pair throws ClassCastException on the
 * first edit. Codes 0, 3 and 4 share one clear-button and layout pattern. Code 2 filters a
 * category list, and code 5 debounces a font search. Code 6 works across onTextChanged and
 * afterTextChanged, which Android calls in that order for each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.Objects;

public final class MultiTextWatcher implements TextWatcher {
   /**
    * Selects the branch in onTextChanged; only 6 also acts in afterTextChanged.
    */
   public final int type;
   /**
    * Screen whose views the chosen branch updates; its class must match type.
    */
   public final Object target;

   public MultiTextWatcher(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void afterTextChanged(Editable s) {
      // Only the font search reacts once the text has changed
      if (this.type == 6) {
         int stringLen = s.toString().length();
         FontSearchFragment fragment = (FontSearchFragment)this.target;
         // By the time this runs, the code 6 branch of onTextChanged has already reset
         // currSearchTag for empty text, so the cleared handler sees it empty.
         if(stringLen > 0) {
            FontSearchFragment.onSearchTextEntered(fragment);
         } else {
            FontSearchFragment.onSearchTextCleared(fragment);
         }
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // No type reacts before a change.
      int type = this.type;
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      switch(this.type) {
      case 0: {
         int initialState = SearchTemplateSheet.DEFAULT_STATE;
         text.length();
         SearchTemplateSheet sheet = (SearchTemplateSheet)this.target;
         // Typed text only shows the clear button; empty text also restores the popular tags and
         // hides the results.
         if(text.length() > 0) {
            ImageView clearButton = sheet.btnClear;
            if(clearButton != null) {
               // The clear button shows only while there is text.
               clearButton.setVisibility(View.VISIBLE);
            }
         } else {
            ImageView clearButton = sheet.btnClear;
            if(clearButton != null) {
               clearButton.setVisibility(View.GONE);
            }

            View popularTagsLayout = sheet.layPopularTag;
            if(popularTagsLayout != null) {
               popularTagsLayout.setVisibility(View.VISIBLE);
            }

            View searchResultLayout = sheet.laySearchResult;
            if(searchResultLayout != null) {
               searchResultLayout.setVisibility(View.GONE);
            }
         }
         break;
      }
      case 1: {
         CustomQrCodeDialog dialog = (CustomQrCodeDialog)this.target;
         Objects.toString(dialog.qrBitmap);
         // An edit made after a QR bitmap was built hides the visible preview and drops the
         // bitmap, so a code for the old text is not left on screen. If the preview is already
         // hidden, the bitmap is kept.
         if(dialog.qrBitmap != null) {
            View qrImageLayout = dialog.qrImageLayout;
            if(qrImageLayout != null && qrImageLayout.getVisibility() == View.VISIBLE) {
               dialog.qrImageLayout.setVisibility(View.GONE);
               dialog.qrBitmap = null;
            }
         }
         break;
      }
      case 2: {
         CategoryListFragment fragment = (CategoryListFragment)this.target;
         if(text.length() > 0) {
            ImageView clearButton = fragment.clearButton;
            if(clearButton != null) {
               clearButton.setVisibility(View.VISIBLE);
            }
         } else {
            ImageView clearButton = fragment.clearButton;
            if(clearButton != null) {
               clearButton.setVisibility(View.GONE);
            }
         }

         if(!text.equals("")) {
            ArrayList featuredCategories = fragment.featuredCategories;
            if(featuredCategories != null) {
               featuredCategories.size();
            }

            MenuAdapter categoryAdapter = fragment.categoryAdapter;
            if(categoryAdapter != null) {
               // The query is upper-cased, then lower-cased, and matched as a substring of each
               // lower-cased name: typing "piz" keeps "Pizza" and "Pepperoni Pizza" but drops
               // "Salad".
               String query = text.toString().toUpperCase();
               if(query != null) {
                  ArrayList items = categoryAdapter.items;
                  if(items != null) {
                     ArrayList allItems = (ArrayList)categoryAdapter.hostView;
                     if(allItems != null) {
                        // Filter the categories by name, ignoring case
                        String lowerQuery = query.toLowerCase();
                        // items, the list the adapter draws, is rebuilt on each edit from the full
                        // list in hostView, so deleting characters widens the result again. Items
                        // with a null name are left out.
                        items.clear();
                        if(query.length() == 0) {
                           items.addAll(allItems);
                        } else {
                           for(CategoryItem item : (ArrayList<CategoryItem>)allItems) {
                              if(item != null && item.getName() != null
                                      && item.getName().toLowerCase().contains(lowerQuery)) {
                                 items.add(item);
                              }
                           }
                        }
                        categoryAdapter.notifyDataSetChanged();
                        // Tell the listener whether the result is empty
                        if(items.size() > 0) {
                           // onItemChecked gets TRUE for an empty result and FALSE otherwise;
                           // position 0 is passed either way.
                           CategoryListFragment listener = (CategoryListFragment)categoryAdapter.listener;
                           if(listener != null) {
                              listener.onItemChecked(0, Boolean.FALSE);
                           }
                        } else {
                           CategoryListFragment listener = (CategoryListFragment)categoryAdapter.listener;
                           if(listener != null) {
                              listener.onItemChecked(0, Boolean.TRUE);
                           }
                        }
                     }
                  }
               }
            }
         }
         break;
      }
      case 3: {
         int defaultIndex = TagSearchFragment.DEFAULT_INDEX;
         text.length();
         TagSearchFragment fragment = (TagSearchFragment)this.target;
         // Same pattern as code 0, for the tag search screen.
         if(text.length() > 0) {
            ImageView btnClear = fragment.btnClear;
            if(btnClear != null) {
               btnClear.setVisibility(View.VISIBLE);
            }
         } else {
            ImageView btnClear = fragment.btnClear;
            if(btnClear != null) {
               btnClear.setVisibility(View.GONE);
            }

            View layPopularTag = fragment.layPopularTag;
            if(layPopularTag != null) {
               layPopularTag.setVisibility(View.VISIBLE);
            }

            View laySearchResult = fragment.laySearchResult;
            if(laySearchResult != null) {
               laySearchResult.setVisibility(View.GONE);
            }
         }
         break;
      }
      case 4: {
         int initialPage = StickerSearchFragment.initialPage;
         text.length();
         StickerSearchFragment fragment = (StickerSearchFragment)this.target;
         // Same pattern again, for the sticker search screen.
         if(text.length() > 0) {
            ImageView clearButton = fragment.clearButton;
            if(clearButton != null) {
               clearButton.setVisibility(View.VISIBLE);
            }
         } else {
            ImageView clearButton = fragment.clearButton;
            if(clearButton != null) {
               clearButton.setVisibility(View.GONE);
            }

            View popularTagLayout = fragment.popularTagLayout;
            if(popularTagLayout != null) {
               popularTagLayout.setVisibility(View.VISIBLE);
            }

            View searchResultLayout = fragment.searchResultLayout;
            if(searchResultLayout != null) {
               searchResultLayout.setVisibility(View.GONE);
            }
         }
         break;
      }
      case 5: {
         FontSettings fontSettings = (FontSettings)this.target;
         // Typed text shows the clear icon and marks the adapter as filtering. Empty text clears
         // that mark and, when both views exist, hides the empty view and shows the list again.
         if(text.length() > 0) {
            ImageView clearIcon = fontSettings.clearIcon;
            if(clearIcon != null) {
               clearIcon.setVisibility(View.VISIBLE);
            }

            ItemListAdapter adapter = fontSettings.adapter;
            if(adapter != null) {
               adapter.hasQuery = true;
            }
         } else {
            ItemListAdapter adapter = fontSettings.adapter;
            if(adapter != null) {
               adapter.hasQuery = false;
            }

            ImageView clearIcon = fontSettings.clearIcon;
            if(clearIcon != null) {
               clearIcon.setVisibility(View.GONE);
            }

            View emptyView = fontSettings.emptyView;
            if(emptyView != null && fontSettings.listView != null) {
               emptyView.setVisibility(View.GONE);
               fontSettings.listView.setVisibility(View.VISIBLE);
            }
         }

         // The upper-cased query is stored and the list refreshed at once, before the delayed
         // search runs.
         fontSettings.query = text.toString().toUpperCase();
         fontSettings.refresh();
         // Restart the delayed search
         fontSettings.getHandler().removeCallbacks(fontSettings.searchRunnable);
         // Removing before posting keeps only one pending run: typing three characters 500 ms
         // apart runs searchRunnable once, 2000 ms after the third.
         fontSettings.getHandler().postDelayed(fontSettings.searchRunnable, 2000L);
         break;
      }
      case 6:
         // Empty text clears the current search tag here, ahead of afterTextChanged.
         if(text.length() == 0) {
            ((FontSearchFragment)this.target).currSearchTag = "";
         }
         break;
      default: {
         // Other types do nothing: no caller builds them (appcompat SearchView watches its own
         // query text).
         break;
      }
      }

   }
}
