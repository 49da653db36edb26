package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

/**
 * Error listener of the template search sheet's popular-tag request. A 401 whose cause carries a
 * new session token stores it and asks for the same page again; any other failure shows a
 * message (the server's, or no internet) and is handled as a failed page (the error view when a
 * first page leaves no tags). The progress is hidden in every case.
 */
public final class TagsErrorListener implements Response.ErrorListener {
    public final SearchTemplateSheet sheet;
    public final Integer page;
    public final Boolean isRefresh;
    public final int requestType;

    public TagsErrorListener(SearchTemplateSheet sheet, Integer page, Boolean isRefresh, int requestType) {
        this.sheet = sheet;
        this.page = page;
        this.isRefresh = isRefresh;
        this.requestType = requestType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SearchTemplateSheet sheet = this.sheet;
        if (AppUtils.isContextAlive(sheet.context) && sheet.isAdded()) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                if (ViewHelpers.getCodeValue(apiError) == 401) {
                    String newToken = apiError.getErrCause();
                    if (newToken != null && !newToken.isEmpty()) {
                        AppSettings.getInstance().setSessionToken(newToken);
                        sheet.loadTags(page, isRefresh, requestType);
                    }
                } else {
                    SearchTemplateSheet.showSnackbar(sheet, error.getMessage());
                    SearchTemplateSheet.handleTagsError(sheet, page);
                }
            } else {
                AppUtils2.getVolleyErrorMessage(error);
                SearchTemplateSheet.showSnackbar(sheet, sheet.getString(R.string.err_no_internet_popular_tag));
                SearchTemplateSheet.handleTagsError(sheet, page);
            }
        }
        sheet.hideProgress();
    }
}
