/*
 * On a Volley error, shows the error's message in a two-line snackbar tied to the activity's edit
 * button and anchor view, then shows the edit button again. A null activity does nothing.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;

public final class EditActivityErrorListener implements Response.ErrorListener {
    public final MM_EditActivity_v2Tab activity;

    public EditActivityErrorListener(MM_EditActivity_v2Tab activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = MM_EditActivity_v2Tab.INITIAL_STATE;
        error.getMessage();
        MM_EditActivity_v2Tab activity = this.activity;
        if (activity != null) {
            AppUtils.showSnackbarTwoLines(activity, activity.editButton, activity.anchorView, AppUtils2.getVolleyErrorMessage(error));
            activity.showEditButton();
        }
    }
}
