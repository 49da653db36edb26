/*
 * Handles a failed Volley template request for one index of SampleImgListFragment. While the
 * fragment's activity is alive and the fragment is still added, it applies the load result for
 * that index with the flag true and logs the no-internet templates message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

public final class TemplateLoadErrorListener implements Response.ErrorListener {
    public final SampleImgListFragment owner;
    public final int index;

    public TemplateLoadErrorListener(SampleImgListFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        SampleImgListFragment fragment = owner;
        // Errors that arrive after the fragment has left its activity are ignored.
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            AppUtils2.getVolleyErrorMessage(error);
            SampleImgListFragment.applyLoadResult(fragment, index, true);
            SampleImgListFragment.logScreenEvent(fragment, fragment.getString(R.string.err_no_internet_templates));
        }
    }
}
