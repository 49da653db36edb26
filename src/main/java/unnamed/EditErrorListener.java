package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_EditActivity_v2;

/**
 * Both message lookups discard their results, so an error shows nothing to the user.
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
            AppUtils2.getVolleyErrorMessage(error);
        }
    }
}
