/*
 * Handles a failed Volley request of the share screen. If the activity is still alive, it
 * refreshes the list items for the stored action, passing true, and shows the no-internet
 * templates message as a snackbar whatever the error was; otherwise it does nothing.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

public final class ShareSessionErrorListener implements Response.ErrorListener {
    public final int action;
    public final MM_ShareImgActivityTab activity;

    public ShareSessionErrorListener(MM_ShareImgActivityTab activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String qStr = MM_ShareImgActivityTab.logTag;
        volleyError.getMessage();

        MM_ShareImgActivityTab activity = this.activity;
        boolean isActive = AppUtils.isContextAlive(activity);

        if (isActive) {
            AppUtils2.getVolleyErrorMessage(volleyError);

            MM_ShareImgActivityTab.refreshListItems(activity,
                    this.action, true);

            String msgText = activity.getString(R.string.err_no_internet_templates);
            activity.showSnackbar(msgText);
        }
    }
}
