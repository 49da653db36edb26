package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_EditActivity;

/**
 * Volley error listener of the edit screen's session-token request (fetchCardJson). As on the
 * tablet and v2 screens, the failure is only logged and no UI state changes.
 */
public final class FallbackErrorListener implements Response.ErrorListener {
    public final MM_EditActivity activity;

    public FallbackErrorListener(MM_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity != null) {
            DebugLog.log("MM_EditActivity", "fetchCardJson: " + AppUtils2.getVolleyErrorMessage(error));
        }
    }
}
