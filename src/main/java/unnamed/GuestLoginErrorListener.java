/*
 * Volley error callback for the guest login request. It always logs the error message. Only while
 * the fragment's activity is valid and the fragment is added does it hide the progress indicator
 * and show a readable error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GuestLoginErrorListener implements Response.ErrorListener {
    public final GuestLoginFragment fragment;

    public GuestLoginErrorListener(GuestLoginFragment guestLoginFragment) {
        this.fragment = guestLoginFragment;
    }

    public final void onErrorResponse(VolleyError volleyError) {
        String tag = GuestLoginFragment.TAG;
        StringBuilder sb = new StringBuilder("doGuestLoginRequest Response:");
        sb.append(volleyError.getMessage());
        DebugLog.log(tag, sb.toString());
        GuestLoginFragment guestLoginFragment = this.fragment;
        // This keeps UI work off a fragment that has been detached or whose activity is gone.
        if (AppState.isValidContext(guestLoginFragment.baseActivity) && guestLoginFragment.isAdded()) {
            GuestLoginFragment.hideProgress(guestLoginFragment);
            guestLoginFragment.showError(AppUtils2.getVolleyErrorMessage(volleyError));
        }
    }
}
