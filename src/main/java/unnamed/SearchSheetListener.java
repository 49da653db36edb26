package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Listener of the template search sheet. As the word-suggestion listener, a picked word is
 * searched for at once (empty words are ignored). As the pull-to-refresh listener, the shown
 * search results are loaded again, or the popular tags when no search is shown.
 */
public final class SearchSheetListener implements TagClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final SearchTemplateSheet sheet;

    public SearchSheetListener(SearchTemplateSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onTagItemClick(int position, String word) {
        if (position != -1) {
            onTagSelected(word);
        }
    }

    @Override
    public void onTagSelected(String word) {
        if (word != null && !word.isEmpty()) {
            sheet.performSearch(word);
        }
    }

    @Override
    public void onRefresh() {
        boolean resultsShown = sheet.laySearchResult != null && sheet.laySearchResult.getVisibility() == View.VISIBLE;
        if (resultsShown && sheet.searchCategory != null && !sheet.searchCategory.isEmpty()) {
            sheet.performSearch(sheet.searchCategory);
        } else {
            SearchTemplateSheet.refreshTags(sheet);
        }
    }
}
