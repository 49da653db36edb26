package unnamed;

import android.view.View;

/**
 * Clicks on CategoryListFragment. action 0 is the error view: the loading bar shows and the
 * categories are requested again. action 1 is the clear button of the search field: the search
 * text is emptied (the text watcher then shows the whole list again).
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryListFragment fragment;
    public final int action;

    public CategoryClickListener(CategoryListFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        CategoryListFragment fragment = this.fragment;
        if (action == 0) {
            if (fragment.loadingBar != null) {
                fragment.loadingBar.setVisibility(View.VISIBLE);
            }
            if (fragment.errorView != null) {
                fragment.errorView.setVisibility(View.GONE);
            }
            fragment.populateCategories(null);
            return;
        }
        if (fragment.searchInput != null) {
            fragment.searchInput.setText("");
        }
    }
}
