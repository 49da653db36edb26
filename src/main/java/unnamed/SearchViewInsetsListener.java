/*
 * Receives window-inset callbacks in two forms, with and without the view's initial relative
 * padding, and hands each to a static SearchView helper together with the SearchView it was
 * created for, returning whatever insets that helper gives back.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class SearchViewInsetsListener implements ViewUtils.OnApplyWindowInsetsListener, InsetsHandler {

  public final SearchView searchView;

  public SearchViewInsetsListener(SearchView searchView) {
    this.searchView = searchView;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(
      View view, WindowInsetsCompat windowInsets,
      ViewUtils.RelativePadding initialPadding) {
    // This form also gets the padding recorded before insets were applied and passes it on as is.
    return SearchView.g(searchView, view, windowInsets, initialPadding);
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(
      View v, WindowInsetsCompat insets) {
    return SearchView.h(searchView, v, insets);
  }
}
