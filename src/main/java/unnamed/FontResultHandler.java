/*
 * Refreshes a font list screen and finds where the currently selected font URL sits in it, passing
 * the result through static fields. runInBackground compares AppState.selectedFontUrl with the
 * owner's fontUrls and fontItems, then writes AppState.selectedCatalogIndex,
 * AppState.selectedFontIndex and FontListFragment.cachedFontListKey. onResult notifies the owner's
 * adapter and calls loadFonts(true). Both methods work on the FontListFragment given to the
 * constructor.
 */
package unnamed;

import java.util.ArrayList;

public final class FontResultHandler implements CancelListener, ResultCallback5 {

    public final FontListFragment owner;

    public FontResultHandler(FontListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object response) {
        Boolean bool = (Boolean) response;
        FontListFragment fragment = this.owner;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.fontAdapter;
        if (adapter != null) adapter.notifyDataSetChanged();
        fragment.loadFonts(true);
    }

    @Override
    public void runInBackground() {
        FontListFragment fragment = this.owner;
        try {
            String selectedFont;
            if (fragment.fontUrls != null && fragment.fontUrls.size() > 0) {
                selectedFont = AppState.selectedFontUrl;
                // When the URL is in the flat fontUrls list, the selection resets to catalog 0
                // with font index -1, the cache key is cleared, and the per-family search below is
                // skipped.
                if (selectedFont != null && !selectedFont.isEmpty() && fragment.fontUrls.contains(AppState.selectedFontUrl)) {
                    AppState.selectedCatalogIndex = 0;
                    AppState.selectedFontIndex = -1;
                    FontListFragment.cachedFontListKey = "";
                    return;
                }
            }
        }catch (Throwable th){
            // Any failure in this check ends the method without changing the selection.
            th.printStackTrace();
            return;
        }
        if (fragment.fontItems == null) return;
        try {
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.fontAdapter;
            if (adapter != null && fragment.fontItems.size() > 0) {
                // break leaves only the inner loop, so the scan goes on through later families and
                // the last match wins. For example, matches at family 1 font 3 and at family 4
                // font 0 leave indices 4 and 0. A null selectedFontUrl throws at equals, which
                // ends the scan in the catch.
                for (int i = 0; i < fragment.fontItems.size(); i++) {
                    if (fragment.fontItems.get(i) == null ||
                            ((FontFamily) fragment.fontItems.get(i)).getFontList() == null ||
                            ((FontFamily) fragment.fontItems.get(i)).getFontList().size() <= 0) {
                        continue;
                    }
                    for (int j = 0; j < ((FontFamily) fragment.fontItems.get(i)).getFontList().size(); j++) {
                        ((FontFamily) fragment.fontItems.get(i)).getFontList().get(j).getFontUrl();
                        if (AppState.selectedFontUrl.equals((((FontFamily) fragment.fontItems.get(i)).getFontList().get(j).getFontUrl()))) {
                            AppState.selectedCatalogIndex = i;
                            AppState.selectedFontIndex = j;
                            FontListFragment.cachedFontListKey = AppState.selectedFontUrl;
                            break;
                        }
                    }
                }
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }
}
