/*
 * Volley error callback that turns a failed request into a message on MyQrFragment via
 * AppUtils2.getVolleyErrorMessage, showing nothing once the fragment has no activity.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MyQrSessionErrorListener implements Response.ErrorListener {
    public final MyQrFragment owner;

    public MyQrSessionErrorListener(MyQrFragment myQrFragment) {
        this.owner = myQrFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        MyQrFragment myQrFragment = this.owner;
        if (myQrFragment.getActivity() != null) {
            String volleyErrorMessage = AppUtils2.getVolleyErrorMessage(volleyError);
            myQrFragment.showHomeMessage(volleyErrorMessage);
        }
    }
}
