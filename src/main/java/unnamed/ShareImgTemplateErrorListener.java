package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

public final class ShareImgTemplateErrorListener implements Response.ErrorListener {
    public final MM_ShareImgActivity activity;
    public final int pendingType;

    public ShareImgTemplateErrorListener(final MM_ShareImgActivity activity, final int pendingType) {
        this.activity = activity;
        this.pendingType = pendingType;
    }

    /**
     * Every error shows the same no-internet message, whatever the cause.
     */
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        String tag = MM_ShareImgActivity.TAG;
        volleyError.getMessage();
        final MM_ShareImgActivity shareActivity = this.activity;
        // A destroyed activity is left untouched, so its pending state stays as it was.
        if (AppUtils.isContextAlive(shareActivity)) {
            AppUtils2.getVolleyErrorMessage(volleyError);
            final boolean flag = true;
            // Passes true for the pending type before the message is shown.
            MM_ShareImgActivity.onTemplatesLoaded(shareActivity, this.pendingType, flag);
            shareActivity.showSnackbar(shareActivity.getString(R.string.err_no_internet_templates));
        }
    }
}
