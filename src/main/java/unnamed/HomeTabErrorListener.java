/*
 * Volley error listener tied to a home tab activity; only while that activity is alive does it
 * turn the error into a readable message through AppUtils2 and read the tab's class tag.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

public final class HomeTabErrorListener implements Response.ErrorListener {

    public final MM_HomeCardMainActivityTab homeTab;

    public HomeTabErrorListener(MM_HomeCardMainActivityTab homeTab) {
        this.homeTab = homeTab;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (AppUtils.isContextAlive(this.homeTab)) {

            String volleyError = AppUtils2.getVolleyErrorMessage(error);

            String tag = MM_HomeCardMainActivityTab.className;
        }
    }
}
