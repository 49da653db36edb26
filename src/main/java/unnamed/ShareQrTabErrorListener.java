package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

/**
 * Error handler for a template request on tab tabIndex. While the activity is alive, it refreshes
 * that tab with true and shows the no-internet snack for every kind of error.
 */
public final class ShareQrTabErrorListener implements Response.ErrorListener {
    public final MM_ShareQrCodeActivityTab activity;
    public final int tabIndex;

    public ShareQrTabErrorListener(MM_ShareQrCodeActivityTab activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String str = MM_ShareQrCodeActivityTab.TAG;
        volleyError.getMessage();
        MM_ShareQrCodeActivityTab activity = this.activity;
        if (AppUtils.isContextAlive(activity)) {
            AppUtils2.getVolleyErrorMessage(volleyError);
            MM_ShareQrCodeActivityTab.refreshTemplates(activity, tabIndex, true);
            activity.showSnack(activity.getString(R.string.err_no_internet_templates));
        }
    }
}
