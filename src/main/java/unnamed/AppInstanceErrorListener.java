package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The free-trial transaction report failed: the in-progress state ends so a later purchase check
 * can send it again. The error is logged.
 */
public final class AppInstanceErrorListener implements Response.ErrorListener {
    public final Activity activity;

    public AppInstanceErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.info("PaywallManager", "free trial transaction report failed: " + AppUtils2.getVolleyErrorMessage(error));
        SharedPreferences.Editor editor = (SharedPreferences.Editor) AppSettings.getInstance().editor;
        editor.putBoolean("app_instance_id_api_in_progress", false);
        editor.apply();
    }
}
