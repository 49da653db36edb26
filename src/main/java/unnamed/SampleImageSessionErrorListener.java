/*
 * Volley error listener tied to one page number of a sample-image list fragment. It ignores errors
 * once the fragment's activity is gone or the fragment is no longer added. Otherwise it reports
 * the page to the fragment and passes a no-internet message on to the host activity.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

public final class SampleImageSessionErrorListener implements Response.ErrorListener {

    public final SampleImageListFragment owner;
    public final int page;

    public SampleImageSessionErrorListener(SampleImageListFragment owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();

        SampleImageListFragment fragment = owner;
        // Checked first so that getString below never runs on a fragment that is not added.
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }

        AppUtils2.getVolleyErrorMessage(error);

        // onPageLoaded is called with this listener's page and true before the no-internet
        // message goes to the host activity.
        SampleImageListFragment.onPageLoaded(fragment, page, true);
        SampleImageListFragment.passToHomeActivity(fragment, fragment.getString(R.string.err_no_internet_templates));
    }
}
