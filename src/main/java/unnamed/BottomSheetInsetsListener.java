/*
 * Keeps the tag search sheet clear of the bottom system inset. It reads the bottom edge of the
 * insets for type mask 138 and writes it as bottom padding on the two result lists and as bottom
 * margin on the button, anchor, error and empty views, then sizes searchedTag's dropdown to fit
 * the sheet. A view is changed only when the fragment's field for it is non-null, so the listener
 * works before or after those views exist. Values are set rather than added, so repeated inset
 * dispatches do not build up.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;

public final class BottomSheetInsetsListener implements InsetsHandler {
    public final TagSearchFragment fragment;

    public BottomSheetInsetsListener(TagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        WindowInsetsCompat insets2 = insets;
        Insets systemInsets = insets2.getInsets(138);
        insets2.getInsets(129);
        // Clamps at zero so a negative inset never gives negative padding; a 48 px bottom gives
        // 48, and 0 resets the views to their unpadded layout.
        int bottomInset = Math.max(systemInsets.bottom, 0);

        TagSearchFragment frag = fragment;

        // Apply bottom padding to search results recyclerviews
        if (frag.searchedResultRecycler != null) {
            // Left, top and right padding are read back and kept; only the bottom is replaced.
            frag.searchedResultRecycler.setPadding(
                frag.searchedResultRecycler.getPaddingLeft(),
                frag.searchedResultRecycler.getPaddingTop(),
                frag.searchedResultRecycler.getPaddingRight(),
                bottomInset
            );
        }

        if (frag.tagsRecyclerView != null) {
            frag.tagsRecyclerView.setPadding(
                frag.tagsRecyclerView.getPaddingLeft(),
                frag.tagsRecyclerView.getPaddingTop(),
                frag.tagsRecyclerView.getPaddingRight(),
                bottomInset
            );
        }

        // Move bottom-anchored buttons and views above the keyboard
        if (frag.btnBottomTop != null) {
            // The view's layout params must be margin params or the cast throws; setLayoutParams
            // requests a layout so the new margin is applied.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) frag.btnBottomTop.getLayoutParams();
            params.bottomMargin = bottomInset;
            frag.btnBottomTop.setLayoutParams(params);
        }

        if (frag.errorViewTemplate != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) frag.errorViewTemplate.getLayoutParams();
            params.bottomMargin = bottomInset;
            frag.errorViewTemplate.setLayoutParams(params);
        }

        if (frag.emptyViewTemplate != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) frag.emptyViewTemplate.getLayoutParams();
            params.bottomMargin = bottomInset;
            frag.emptyViewTemplate.setLayoutParams(params);
        }

        if (frag.errorView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) frag.errorView.getLayoutParams();
            params.bottomMargin = bottomInset;
            frag.errorView.setLayoutParams(params);
        }

        if (frag.anchorView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) frag.anchorView.getLayoutParams();
            params.bottomMargin = bottomInset;
            frag.anchorView.setLayoutParams(params);
        }

        // Adjust dropdown height for search text view
        if (frag.getDialog() != null && (frag.getDialog() instanceof BottomSheetDialog)) {
            BottomSheetDialog bottomDialog = (BottomSheetDialog) frag.getDialog();
            if (bottomDialog != null) {
                FrameLayout sheet = bottomDialog.findViewById(R.id.design_bottom_sheet);
                if (sheet != null && frag.searchedTag != null) {
                    int sheetHeight = sheet.getHeight();
                    int padding = bottomInset;

                    int topPadding = 0;
                    if (frag.rootView.findViewById(R.id.mainLayout) != null) {
                        topPadding = frag.rootView.findViewById(R.id.mainLayout).getPaddingTop();
                    }

                    int searchBarHeight = 0;
                    if (frag.rootView.findViewById(R.id.laySearch) != null) {
                        searchBarHeight = frag.rootView.findViewById(R.id.laySearch).getHeight();
                    }

                    // Space left for the dropdown is the sheet height minus the bottom inset, the
                    // main layout's top padding and the search bar height; e.g. 1600 - 300 - 40 -
                    // 160 = 1100 px. A missing main layout or search bar counts as 0.
                    int dropdownHeight = sheetHeight - padding - topPadding - searchBarHeight;
                    // Zero or less, as when the sheet reports height 0 before layout, leaves the
                    // dropdown height unchanged.
                    if (dropdownHeight > 0) {
                        frag.searchedTag.setDropDownHeight(dropdownHeight);
                    }
                }
            }
        }

        // Hands back the same insets it received, not consumed.
        return insets;
    }
}
