/*
 * Handles a failed shape-list page request for an ObCShapeListActivity and does nothing once the
 * activity's context is no longer valid. Errors arriving as ApiError are split by status code: 400
 * reports a bad request for the page, 401 may retry the page, and other codes show the server
 * message. Every outcome except the retry shows an error message and calls finishLoading for the
 * page with true. Other Volley errors take their message from AppUtils2.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;

public final class ShapeListErrorListener implements Response.ErrorListener {
    public final ObCShapeListActivity activity;
    /**
     * The page the request was for, passed back to the activity in every outcome.
     */
    public final Integer page;
    public final String token;

    public ShapeListErrorListener(ObCShapeListActivity activity, Integer page, String token) {
        this.activity = activity;
        this.page = page;
        this.token = token;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        ObCShapeListActivity activity = this.activity;
        if (AppState.isValidContext(activity)) {
            int logId = ObCShapeListActivity.LOG_ID;
            e.toString();
            AppServiceConfig.log();
            // Only ApiError carries a status code and cause; any other error falls through to the
            // generic message below.
            if (e instanceof ApiError) {
                ApiError apiError = (ApiError) e;
                apiError.getCode();
                AppServiceConfig.log();
                switch (apiError.getCode()) {
                    case 400:
                        // The bad-request hook runs before the message is shown and loading is
                        // finished for this page.
                        activity.onBadRequest(this.page);
                        apiError.getMessage();
                        AppServiceConfig.log();
                        activity.showErrorMessage(apiError.getMessage());
                        ObCShapeListActivity.finishLoading(activity, this.page, true);
                        return;
                    // A 401 with a non-empty cause stores that cause as the crop path and retries the
                    // page. With an empty cause it shows the message and finishes the loading.
                    case 401:
                        String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            // The shared listener may be absent; the hub's own cropPath is set
                            // either way before the page is requested again.
                            ShapeCropFragment fragment = AnalyticsHub.getInstance().listener;
                            String cropPath = errCause;
                            if (fragment != null) {
                                AnalyticsHub.getInstance().listener.setCropPath(cropPath);
                            }
                            AnalyticsHub.getInstance().cropPath = cropPath;
                            // Returns without calling finishLoading for this page.
                            activity.retryRequest(this.page);
                            return;
                        }
                        activity.showErrorMessage(apiError.getMessage());
                        ObCShapeListActivity.finishLoading(activity, this.page, true);
                        return;
                    default:
                        apiError.getMessage();
                        AppServiceConfig.log();
                        activity.showErrorMessage(apiError.getMessage());
                        ObCShapeListActivity.finishLoading(activity, this.page, true);
                        return;
                }
            }
            // Errors that are not ApiError get a message built from the Volley error itself.
            String volleyErrorMessage = AppUtils2.getVolleyErrorMessage(e);
            AppServiceConfig.log();
            activity.showErrorMessage(volleyErrorMessage);
            ObCShapeListActivity.finishLoading(activity, this.page, true);
        }
    }
}
