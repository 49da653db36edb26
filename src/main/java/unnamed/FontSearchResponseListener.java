package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Applies one page of font search results for the given query and page number.
 */
public final class FontSearchResponseListener implements Response.Listener {


    public final FontSearchFragment fragment;
    public final int page;
    public final String query;
    public FontSearchResponseListener(FontSearchFragment fragment, int page, String query) {
        this.fragment = fragment;
        this.page = page;
        this.query = query;
    }

    @Override
    public void onResponse(Object res) {
        final FontResponse response =   (FontResponse)res;
        FontSearchFragment thiz = fragment;

        // These UI resets run before the lifecycle check, so they happen even when the activity is
        // gone.
        thiz.hideProgress();
        thiz.hideEmptyView();

        thiz.updateViewState();

        thiz.refreshPagination();

        if(AppState.isValidContext(thiz.activity) && thiz.isAdded()) {

            // A page is processed only when it has data, a non-null next-page flag and an adapter.
            // Otherwise only the empty-list check below runs.
            if (response != null && response.getData() != null &&  response.getData().isNextPage() != null &&
                    thiz.obFontSearchFamilyAdapter != null) {

                if (response.getData().getFontFamily() != null && UiUtils.countFontFamilies(response) > 0) {
                    thiz.obFontSearchFamilyAdapter.noResults = Boolean.FALSE;
                    DebugLog.info(FontSearchFragment.getLogTag(), "Sample List Size:" + response.getData().getFontFamily().size());

                    ArrayList<FontFamily> tempFontFamilies = new ArrayList<>(thiz.filterFamilies(response.getData().getFontFamily()));

                    // On page 1, an empty list after filtering loads the offline page. Later pages
                    // are appended even when empty.
                    if (page == 1) {
                        if (tempFontFamilies.size() > 0) {
                            if (thiz.fontFamilies != null && thiz.obFontSearchFamilyAdapter != null) {
                                thiz.fontFamilies.addAll(tempFontFamilies);
                                thiz.obFontSearchFamilyAdapter.notifyItemRangeInserted(thiz.obFontSearchFamilyAdapter.items.size() - tempFontFamilies.size(), tempFontFamilies.size());
                            }
                        } else {
                            DebugLog.info(FontSearchFragment.getLogTag(), "Offline Page Load. ");
                            thiz.loadOfflinePage(page, response.getData().isNextPage());
                        }

                        // On page 1, onSearchDone runs only after an IME search with a non-empty
                        // query and a response code.
                        if (FontSearchFragment.ON_IME_ACTION_SEARCH_DONE && query != null && !query.isEmpty() && response.getCode() != null) {
                            thiz.onSearchDone();
                        }
                    } else {
                        if (thiz.fontFamilies != null && thiz.obFontSearchFamilyAdapter != null) {
                            thiz.fontFamilies.addAll(tempFontFamilies);
                            thiz.obFontSearchFamilyAdapter.notifyItemRangeInserted(thiz.obFontSearchFamilyAdapter.items.size() - tempFontFamilies.size(), tempFontFamilies.size());
                        }
                    }
                } else {
                    thiz.loadOfflinePage(page, response.getData().isNextPage());
                }

                if (thiz.obFontSearchFamilyAdapter != null) {
                    if (response.getData().isNextPage()) {
                        DebugLog.info(FontSearchFragment.getLogTag(), "Has more data");
                        // Page 3 with more data makes the next request page 4.
                        thiz.obFontSearchFamilyAdapter.nextPage = page + 1;
                        thiz.obFontSearchFamilyAdapter.hasMorePages = Boolean.TRUE;
                    } else {
                        thiz.obFontSearchFamilyAdapter.hasMorePages = Boolean.FALSE;
                    }
                }
            }

            if (thiz.fontFamilies != null && thiz.fontFamilies.size() > 0) {
                thiz.showResults();
                thiz.updateEmptyState();
            } else {
                DebugLog.debug(FontSearchFragment.getLogTag(), "Empty list");

                if (query != null && !query.isEmpty() && response != null && response.getCode() != null) {
                    thiz.onSearchDone();
                }

                // The empty state is updated only for a non-null empty list. A null list leaves it
                // unchanged.
                if (thiz.fontFamilies != null && thiz.fontFamilies.size() == 0) {
                    thiz.updateEmptyState();
                }
            }
        } else {
            DebugLog.debug(FontSearchFragment.getLogTag(), "Activity Getting Null. ");
        }
    }
}
