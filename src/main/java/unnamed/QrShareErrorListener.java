/*
 * Volley error listener for MM_ShareQrCodeActivityTab. When a request fails, it turns the
 * VolleyError into a message with AppUtils2.getVolleyErrorMessage and shows it as a snack on the
 * activity, if one was given.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

public final class QrShareErrorListener implements Response.ErrorListener {

    public final MM_ShareQrCodeActivityTab activity;

    public QrShareErrorListener(MM_ShareQrCodeActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String TAG = MM_ShareQrCodeActivityTab.TAG;
        error.getMessage();
        if (activity != null) {
            activity.showSnack(AppUtils2.getVolleyErrorMessage(error));
        }
    }
}
