package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

/**
 * Error listener of a template search page, for TagSearchFragment.loadSearchResults (fragment) or
 * SearchTemplateSheet.searchTemplates (sheet, the other one null). A 401 whose cause carries a new
 * session token stores it and asks for the same page again; a 400 fetches a new session first;
 * any other failure shows a message (the server's, or no internet) and is handled as a failed page
 * (the error view when a first page leaves no templates, a retry row after a failed later page).
 * The progress is hidden in every case.
 */
public final class SearchErrorListener implements Response.ErrorListener {
    public final TagSearchFragment fragment;
    public final SearchTemplateSheet sheet;
    public final Integer page;
    public final Boolean isRefresh;
    public final int requestType;

    public SearchErrorListener(TagSearchFragment fragment, Integer page, Boolean isRefresh) {
        this.fragment = fragment;
        this.sheet = null;
        this.page = page;
        this.isRefresh = isRefresh;
        this.requestType = 1;
    }

    public SearchErrorListener(SearchTemplateSheet sheet, Integer page, Boolean isRefresh, int requestType) {
        this.fragment = null;
        this.sheet = sheet;
        this.page = page;
        this.isRefresh = isRefresh;
        this.requestType = requestType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (sheet != null) {
            onSheetError(error);
            return;
        }
        TagSearchFragment fragment = this.fragment;
        if (AppUtils.isContextAlive(fragment.context) && fragment.isAdded()) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int code = ViewHelpers.getCodeValue(apiError);
                if (code == 401) {
                    String newToken = apiError.getErrCause();
                    if (newToken != null && !newToken.isEmpty()) {
                        AppSettings.getInstance().setSessionToken(newToken);
                        fragment.loadSearchResults(page, isRefresh);
                    }
                } else if (code == 400) {
                    // requestType 1: the new session's listener runs the search again.
                    fragment.requestSearchTags(page, isRefresh, 1);
                } else {
                    TagSearchFragment.showMessage(fragment, error.getMessage());
                    TagSearchFragment.appendTemplatePage(fragment, page, page > 1);
                }
            } else {
                AppUtils2.getVolleyErrorMessage(error);
                TagSearchFragment.showMessage(fragment, fragment.getString(R.string.err_no_internet_templates));
                TagSearchFragment.appendTemplatePage(fragment, page, page > 1);
            }
        }
        View progress = fragment.progressIndicator;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    private void onSheetError(VolleyError error) {
        SearchTemplateSheet sheet = this.sheet;
        if (AppUtils.isContextAlive(sheet.context) && sheet.isAdded()) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int code = ViewHelpers.getCodeValue(apiError);
                if (code == 401) {
                    String newToken = apiError.getErrCause();
                    if (newToken != null && !newToken.isEmpty()) {
                        AppSettings.getInstance().setSessionToken(newToken);
                        sheet.searchTemplates(page, isRefresh, requestType);
                    }
                } else if (code == 400) {
                    sheet.requestNewSession(page, isRefresh, requestType);
                } else {
                    SearchTemplateSheet.showSnackbar(sheet, error.getMessage());
                    SearchTemplateSheet.handleTemplatesError(sheet, page, page > 1);
                }
            } else {
                AppUtils2.getVolleyErrorMessage(error);
                SearchTemplateSheet.showSnackbar(sheet, sheet.getString(R.string.err_no_internet_templates));
                SearchTemplateSheet.handleTemplatesError(sheet, page, page > 1);
            }
        }
        sheet.hideProgress();
    }
}
