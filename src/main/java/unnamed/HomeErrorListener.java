/*
 * Receives Volley errors for the home activity; it returns at once when the activity is no longer
 * alive, otherwise it derives the error text through AppUtils2 and reads the activity's class tag.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;

/**
 * Volley error listener for requests made by MM_HomeCardMainActivity.
 */
public final class HomeErrorListener implements Response.ErrorListener {

    public final MM_HomeCardMainActivity activity;

    public HomeErrorListener(MM_HomeCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils.isContextAlive(activity)) return;
        AppUtils2.getVolleyErrorMessage(error);
        String tag = MM_HomeCardMainActivity.className;
    }
}
