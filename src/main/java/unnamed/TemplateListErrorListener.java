/*
 * Handles a failed template page request for a TextEffectListFragment, bound to one page position.
 * The listener hides the progress indicator and stops if the fragment is no longer attached. A 400
 * refetches through fetchTextEffectRequest, and a 401 stores the token from the error cause and
 * reloads the page. Any other failure shows an error image and reports the page as loaded with its
 * error flag set.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.menu.maker.R;

public final class TemplateListErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        TextEffectListFragment self = this.owner;
        // The indicator is hidden before the attachment check, so it goes away even when the
        // fragment is gone.
        if (self.progressIndicator != null) {
            self.progressIndicator.setVisibility(View.GONE);
        }
        // After this point getString and fragment callbacks are used, so a detached fragment or
        // dead context ends handling here.
        if (!AppUtils.isContextAlive(self.context) || !self.isAdded()) {
            return;
        }
        final Integer position = this.position;
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            int code = ViewHelpers.getCodeValue(apiError);
            if (code == 400) {
                self.fetchTextEffectRequest(position);
            } else if (code == 401) {
                // A 401 with an empty or null token returns without a message or a reload.
                String serverToken = apiError.getErrCause();
                if (serverToken != null && !serverToken.isEmpty()) {
                    AppSettings.getInstance().setSessionToken(serverToken);
                    self.loadPage(position);
                }
                return;
            }

            error.getMessage();
            self.showErrorImage(error.getMessage());
            TextEffectListFragment.onPageLoaded(self, position, true);
        } else {
            AppUtils2.getVolleyErrorMessage(error);
            self.showErrorImage(self.getString(R.string.err_no_internet_templates));
            TextEffectListFragment.onPageLoaded(self, position, true);
        }
    }

    public final TextEffectListFragment owner;
    /**
     * Boxed page position, passed unchanged to every reload and completion call.
     */
    public final Integer position;

    public TemplateListErrorListener(TextEffectListFragment owner, Integer position) {
        this.owner = owner;
        this.position = position;
    }
}
