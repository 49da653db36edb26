/*
 * Volley error listener bound to an edit screen. On a failed request it reads the error's message
 * and, while the activity reference is non-null, passes the error to
 * AppUtils2.getVolleyErrorMessage.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_EditActivityTab;

public final class ActivityErrorListener implements Response.ErrorListener {
    public final MM_EditActivityTab activity;

    public ActivityErrorListener(MM_EditActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int enable = MM_EditActivityTab.DEFAULT_VALUE;
        error.getMessage();
        if (activity != null) {
            AppUtils2.getVolleyErrorMessage(error);
        }
    }
}
