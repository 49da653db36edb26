package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The text-effect category request of TextEffectSheet failed: the progress text is hidden (when
 * the request showed it), the error view appears when no catalogs are held, and the error message
 * is shown.
 */
public final class CategoryErrorListener implements Response.ErrorListener {
    public final TextEffectSheet sheet;
    public final Boolean showLoader;

    public CategoryErrorListener(TextEffectSheet sheet, Boolean showLoader) {
        this.sheet = sheet;
        this.showLoader = showLoader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextEffectSheet sheet = this.sheet;
        if (!AppUtils.isContextAlive(sheet.context) || !sheet.isAdded()) {
            return;
        }
        if (Boolean.TRUE.equals(showLoader) && sheet.progressIndicator != null) {
            sheet.progressIndicator.setVisibility(View.GONE);
        }
        if (sheet.errorView != null && sheet.emptyView != null && sheet.errorProgress != null) {
            TextEffectSheet.updateErrorView(sheet);
        }
        AppUtils.showSnackbarSafe(sheet.context, AppUtils2.getVolleyErrorMessage(error), sheet.rootView);
    }
}
