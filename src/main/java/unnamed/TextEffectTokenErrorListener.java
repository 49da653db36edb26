/*
 * Handles a failed text-effect page request. While the fragment's context is alive and it is
 * attached, it marks that page as loaded with the error flag set and shows the no-internet
 * message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

public final class TextEffectTokenErrorListener implements Response.ErrorListener {
    public final TextEffectListFragment owner;
    public final int page;

    public TextEffectTokenErrorListener(TextEffectListFragment owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();

        TextEffectListFragment owner = this.owner;
        // The guard keeps getString and the page callback from running on a detached fragment.
        if (AppUtils.isContextAlive(owner.context) && owner.isAdded()) {

            AppUtils2.getVolleyErrorMessage(volleyError);

            int currentPage = this.page;
            // The page is closed out before the error image is shown.
            TextEffectListFragment.onPageLoaded(owner, currentPage, true);
            owner.showErrorImage(owner.getString(R.string.err_no_internet_templates));
        }
    }
}
