/*
 * Keeps the global font selection in AppState in step with the font list fragment. In the
 * background step, a selected URL found among the fragment's plain font URLs resets the selection
 * to family 0 with no font. Otherwise the family rows are searched for a font with that URL, and
 * its family and font indices are stored. The result step only asks the adapter to animate and
 * scroll.
 */
package unnamed;

import java.util.ArrayList;

public final class FontSelectCallback implements CancelListener, ResultCallback5 {
    public final FontListFragment state;

    public FontSelectCallback(FontListFragment fragment) {
        this.state = fragment;
    }

    @Override
    public final void onResult(Object result) {
        Boolean bool = (Boolean) result;
        // A null adapter skips the scroll.
        FontCategoryAdapter fontCategoryAdapter = this.state.fontAdapter;
        if (fontCategoryAdapter != null)
            FontCategoryAdapter.animateAndScroll(fontCategoryAdapter);
    }

    @Override
    public final void runInBackground() {
        FontListFragment fontListFragment = state;

        try {
            ArrayList<String> urls = fontListFragment.fontUrls;
            if (urls != null && urls.size() > 0) {
                String selectedFontUrl = AppState.selectedFontUrl;
                // A null or empty selected URL skips this reset and goes on to the family search.
                if (selectedFontUrl != null && !selectedFontUrl.isEmpty() && fontListFragment.fontUrls.contains(AppState.selectedFontUrl)) {
                    AppState.selectedFamilyIndex = 0;
                    AppState.selectedFontIndex = -1;
                    FontListFragment.displayedFontUrl = "";
                    return;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // An exception here ends the call without searching the families.
            return;
        }
        // Searching needs both an adapter and at least one family; otherwise the indices stay as
        // they were.
        // The list holds FontFamily rows and a trailing null (the "get more" row).
        ArrayList<FontFamily> families = (ArrayList) fontListFragment.fontItems;
        if (families != null) {
            try {
                if (fontListFragment.fontAdapter != null && families.size() > 0) {
                    for (int familyIndex = 0; familyIndex < families.size(); familyIndex++) {
                        if (families.get(familyIndex) != null && families.get(familyIndex).getFontList() != null && families.get(familyIndex).getFontList().size() > 0) {
                            for (int fontIndex = 0; fontIndex < families.get(familyIndex).getFontList().size(); fontIndex++) {
                                // A match stores both indices and the displayed URL; the break
                                // ends only the inner font loop.
                                if (AppState.selectedFontUrl.equals(families.get(familyIndex).getFontList().get(fontIndex).getFontUrl())) {
                                    String fontUrl = AppState.selectedFontUrl;
                                    AppState.selectedFamilyIndex = familyIndex;
                                    AppState.selectedFontIndex = fontIndex;
                                    FontListFragment.displayedFontUrl = fontUrl;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }
}
