/*
 * Handles a failed Volley request made by MM_ShareImgActivityTab for itemId, and does nothing once
 * the activity is no longer alive. A non-API error shows the no-internet message and refreshes the
 * list entry for the id.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

public final class ShareImageListErrorListener implements Response.ErrorListener {
    public final MM_ShareImgActivityTab activity;
    public final Integer itemId;

    public ShareImageListErrorListener(MM_ShareImgActivityTab shareImgActivity, Integer itemId) {
        this.activity = shareImgActivity;
        this.itemId = itemId;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        MM_ShareImgActivityTab activity = this.activity;
        if (AppUtils.isContextAlive(activity)) {
            boolean isApiError = error instanceof ApiError;
            Integer id = this.itemId;
            if (!isApiError) {
                AppUtils2.getVolleyErrorMessage(error);
                String str = activity.logTag;
                activity.showSnackbar(activity.getString(R.string.err_no_internet_templates));
                MM_ShareImgActivityTab.refreshListItems(activity, id, true);
                return;
            }
            ApiError apiError = (ApiError) error;
            String str2 = activity.logTag;
            // The numeric code from the API error picks the branch below.
            int errorCode = ViewHelpers.getCodeValue(apiError);
            // Code 400 first calls fetchCatalog and then falls through to the same message and
            // refresh as any other code. Code 401 stores the error cause as the new session token
            // and reloads the page for the id, or does nothing when the cause is null or empty.
            if (errorCode != 400) {
                if (errorCode == 401) {
                    String errClause = apiError.getErrCause();
                    if (errClause != null && !errClause.isEmpty()) {
                        AppSettings.getInstance().setSessionToken(errClause);
                        activity.loadPage(id);
                        return;
                    }
                    return;
                }
            } else {
                activity.fetchCatalog(id);
            }
            apiError.getMessage();
            activity.showSnackbar(error.getMessage());
            MM_ShareImgActivityTab.refreshListItems(activity, id, true);
        }
    }
}
