/*
 * Receives Volley failures for a request started from MM_EditActivity_v2; when no activity
 * reference is held, the error is dropped.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_EditActivity_v2;

/**
 * Shows the error's message in a snackbar and leaves the loading state for retry.
 */
public final class EditErrorListener implements Response.ErrorListener {
    public final MM_EditActivity_v2 editActivity;

    public EditErrorListener(MM_EditActivity_v2 editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = MM_EditActivity_v2.zeroValue;
        error.getMessage();
        if (editActivity != null) {
            // AppUtils2.getVolleyErrorMessage turns the error into display text, which is shown
            // against the activity's editButton and anchorView.
            AppUtils.showSnackbarTwoLines(editActivity, editActivity.editButton, editActivity.anchorView, AppUtils2.getVolleyErrorMessage(error));
            editActivity.showEditReady();
        }
    }
}
