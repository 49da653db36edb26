/*
 * Click listener for a tag search sheet. Action 0 scrolls the results to the top, 1 dismisses the
 * sheet, 2 shows the error progress bar and clears the results, and any other value shows the
 * template progress bar and resets the search.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SheetClickListener implements View.OnClickListener {
    public final int action;
    public final TagSearchFragment sheet;

    public SheetClickListener(TagSearchFragment fragment, int action) {
        this.action = action;
        this.sheet = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RecyclerView recyclerView = this.sheet.searchedResultRecycler;
                if (recyclerView != null) {
                    // Scrolling is skipped while the results list does not exist yet.
                    recyclerView.scrollToPosition(0);
                    return;
                }
                return;
            case 1:
                this.sheet.dismiss();
                return;
            case 2:
                TagSearchFragment tagSearchFragment = this.sheet;
                // The progress bar must be non-null here.
                tagSearchFragment.errorProgressBar.setVisibility(View.VISIBLE);
                TagSearchFragment.clearSearchResults(tagSearchFragment);
                return;
            default:
                TagSearchFragment tagSearchFragment2 = this.sheet;
                // The bar is made visible before resetSearch runs, in the same order as action 2.
                tagSearchFragment2.errorProgressBarTemplate.setVisibility(View.VISIBLE);
                tagSearchFragment2.resetSearch();
                return;
        }
    }
}
