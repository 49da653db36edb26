package unnamed;

import android.content.SharedPreferences;

import com.android.volley.Response;

/**
 * The free-trial transaction report got a reply: a 200 marks the report as sent
 * (app_instance_id_api_called), so it is not sent again; any reply ends the in-progress state.
 */
public final class AppInstanceSuccessListener implements Response.Listener<AppInstanceResponse> {

    @Override
    public void onResponse(AppInstanceResponse response) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) AppSettings.getInstance().editor;
        if (response != null && response.getCode() != null && response.getCode() == 200) {
            editor.putBoolean("app_instance_id_api_called", true);
        }
        editor.putBoolean("app_instance_id_api_in_progress", false);
        editor.apply();
    }
}
