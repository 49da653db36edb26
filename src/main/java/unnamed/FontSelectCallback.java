package unnamed;

import java.util.ArrayList;

/**
 * Maps AppState.selectedFontUrl to a family index and font index within this fragment's font data,
 * or resets the selection when the URL is one of fontUrls.
 */
public final class FontSelectCallback implements CancelListener, ResultCallback5 {
    public final FontListFragment state;

    public FontSelectCallback(FontListFragment fragment) {
        this.state = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        FontCategoryAdapter fontCategoryAdapter = this.state.fontAdapter;
        if (fontCategoryAdapter != null)
            FontCategoryAdapter.animateAndScroll(fontCategoryAdapter);
    }

    @Override
    public final void runInBackground() {
        FontListFragment fontListFragment = state;

        try {
            ArrayList<String> arrayList = fontListFragment.fontUrls;
            if (arrayList != null && arrayList.size() > 0) {
                String selectedFontUrl = AppState.selectedFontUrl;
                // A URL found in fontUrls resets the selection to family 0 with no font (-1) and
                // skips the family search below.
                if (selectedFontUrl != null && !selectedFontUrl.isEmpty() && fontListFragment.fontUrls.contains(AppState.selectedFontUrl)) {
                    AppState.selectedFamilyIndex = 0;
                    AppState.selectedFontIndex = -1;
                    FontListFragment.displayedFontUrl = "";
                    return;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        // Searching needs both an adapter and at least one family; otherwise the indices stay as
        // they were.
        // The list holds FontFamily rows and a trailing null (the "get more" row).
        ArrayList<FontFamily> arrayList2 = (ArrayList) fontListFragment.fontItems;
        if (arrayList2 != null) {
            try {
                if (fontListFragment.fontAdapter != null && arrayList2.size() > 0) {
                    for (int i = 0; i < arrayList2.size(); i++) {
                        if (arrayList2.get(i) != null && arrayList2.get(i).getFontList() != null && arrayList2.get(i).getFontList().size() > 0) {
                            for (int i2 = 0; i2 < arrayList2.get(i).getFontList().size(); i2++) {
                                // The break leaves only the inner loop, so a later family holding
                                // the same URL overwrites the indices and the last match wins.
                                if (AppState.selectedFontUrl.equals(arrayList2.get(i).getFontList().get(i2).getFontUrl())) {
                                    String str = AppState.selectedFontUrl;
                                    AppState.selectedFamilyIndex = i;
                                    AppState.selectedFontIndex = i2;
                                    FontListFragment.displayedFontUrl = str;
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
