/*
 * Handles a failed template request for the share screen, but only while the activity is alive.
 * For an ApiError, code 401 saves the error cause as the session token and fetches again, and it
 * stops quietly when the cause is empty. Code 400 asks for a new session and then, like every
 * other code, shows the error message and reports loading finished. Any other error shows the
 * no-internet message and reports the same.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

public final class ShareImageErrorListener implements Response.ErrorListener {
    public final MM_ShareImgActivity activity;
    public final Integer templateId;

    public ShareImageErrorListener( MM_ShareImgActivity mM_ShareImgActivity,  Integer num) {
        this.activity = mM_ShareImgActivity;
        this.templateId = num;
    }

    
    @Override 
    public void onErrorResponse( VolleyError volleyError) {
         MM_ShareImgActivity mM_ShareImgActivity = this.activity;
        if (AppUtils.isContextAlive(mM_ShareImgActivity)) {
            if (volleyError instanceof ApiError) {
                 ApiError apiError = (ApiError) volleyError;
                String str = MM_ShareImgActivity.TAG;
                // The code is read from the ApiError by ViewHelpers.getCodeValue.
                switch (ViewHelpers.getCodeValue(apiError)) {
                    case 400:
                        mM_ShareImgActivity.requestSession(this.templateId);
                        // A break, not a return, so a 400 also shows the snackbar and calls
                        // onTemplatesLoaded below.
                        break;
                    case 401:
                         String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            AppSettings.getInstance().setSessionToken(errCause);
                            mM_ShareImgActivity.fetchTemplates(this.templateId);
                            return;
                        }
                        return;
                }
                apiError.getMessage();
                mM_ShareImgActivity.showSnackbar(volleyError.getMessage());
                // The true flag goes to onTemplatesLoaded in both failure paths that reach it.
                MM_ShareImgActivity.onTemplatesLoaded(mM_ShareImgActivity, this.templateId, true);
                return;
            }
            AppUtils2.getVolleyErrorMessage(volleyError);
            String str2 = MM_ShareImgActivity.TAG;
            mM_ShareImgActivity.showSnackbar(mM_ShareImgActivity.getString(R.string.err_no_internet_templates));
            MM_ShareImgActivity.onTemplatesLoaded(mM_ShareImgActivity, this.templateId, true);
        }
    }
}
