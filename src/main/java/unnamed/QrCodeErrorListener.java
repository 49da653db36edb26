/*
 * Converts a failed Volley request into a snackbar message built by
 * AppUtils2.getVolleyErrorMessage from the error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

/**
 * Error response listener that shows a user-facing Snackbar via the activity.
 */
public final class QrCodeErrorListener implements Response.ErrorListener {

    public final MM_ShareQrCodeActivity activity;

    public QrCodeErrorListener(MM_ShareQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        MM_ShareQrCodeActivity host2 = activity;
        // The constructor accepts a null activity; in that case the error is dropped without any
        // message.
        if (host2 != null) {
            host2.showSnackbar(AppUtils2.getVolleyErrorMessage(error));
        }
    }
}
