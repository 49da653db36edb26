/*
 * When the shape list request fails, hides the progress bar and passes the request id with a true
 * flag to handleRequestResult. It then shows the no-internet message. All of this happens only
 * while the activity is still a valid context.
 */
package unnamed;

import com.menu.maker.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivityTab;

/**
 * Volley error listener for shape category API request.
 */
public final class ObCShapeErrorListener implements Response.ErrorListener {
    public final ObCShapeListActivityTab activity;
    public final int requestId;

    public ObCShapeErrorListener(ObCShapeListActivityTab obCShapeListActivity, int i) {
        this.activity = obCShapeListActivity;
        this.requestId = i;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        final int i = ObCShapeListActivityTab.LOG_ID;
        volleyError.getMessage();
        AppServiceConfig.logState();
        if (AppState.isValidContext(activity)) {
            activity.hideProgressBar();
            ObCShapeListActivityTab.handleRequestResult(activity, requestId, true);
            AppUtils2.getVolleyErrorMessage(volleyError);
            // Every kind of Volley error gets the same no-internet text.
            activity.showMessage(activity.getString(R.string.ob_cs_err_no_internet));
        }
    }
}
