/*
 * Volley listener whose behaviour is fixed by the constructor used: with a non-null shapeList the
 * raw response goes to that list, and otherwise it is read as a SessionTokenResponse for the login
 * fragment. In fragment mode a non-empty token is stored in FontConfigManager and passed to its
 * registered font action, then mode 1 proceeds home and mode 2 proceeds with requestCode.
 */
package unnamed;

import com.android.volley.Response;

/**
 * Volley success callback for the guest login request. The response is dropped unless the
 * fragment's activity is active and the fragment is still added. Built with the shape list
 * (ShapeListFragment), the list stores the guest token and loads its page again
 * (onGuestLogin).
 */
public final class GuestLoginListener implements Response.Listener {
    public final GuestLoginFragment owner;
    public final int mode;
    public final int requestCode;
    public final ShapeListFragment shapeList;
    public final boolean refresh;

    /**
     * Fragment mode; a mode other than 1 or 2 stores the token and then does nothing more.
     */
    public GuestLoginListener(GuestLoginFragment owner, int mode, int requestCode) {
        this.owner = owner;
        this.mode = mode;
        this.requestCode = requestCode;
        this.shapeList = null;
        this.refresh = false;
    }

    /**
     * Shape-list mode uses requestCode to carry the page number and leaves owner null.
     */
    public GuestLoginListener(ShapeListFragment shapeList, int page, boolean refresh) {
        this.owner = null;
        this.mode = 0;
        this.requestCode = page;
        this.shapeList = shapeList;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(Object result) {
        // Checked first because owner is null in this mode, so the fragment path below would fail
        // on it.
        if (shapeList != null) {
            shapeList.onGuestLogin((GuestLoginResponse) result, requestCode, refresh);
            return;
        }
        GuestLoginFragment fragment = this.owner;
        SessionTokenResponse loginResult = (SessionTokenResponse) result;

        if (AppState.isValidContext(fragment.activity) && fragment.isAdded()) {
            // A null anywhere in this chain drops the response silently, without calling
            // handleEmptyToken.
            if (loginResult != null && loginResult.getResponse() != null && loginResult.getResponse().getSessionToken() != null) {
                String token = loginResult.getResponse().getSessionToken();
                DebugLog.info(GuestLoginFragment.TAG, "doGuestLoginRequest Response Token received");
                // Null was ruled out above, so only an empty token reaches handleEmptyToken here.
                if (token == null || token.length() <= 0) {
                    GuestLoginFragment.handleEmptyToken(fragment);
                    return;
                }
                // With no registered font fragment the token is not stored and neither follow-up
                // runs.
                if (FontConfigManager.getInstance().fragment != null) {
                    FontConfigManager.getInstance().token = token;
                    // The registered fragment has to be a FontActionImpl, or this cast throws.
                    FontActionImpl fontAction = (FontActionImpl) FontConfigManager.getInstance().fragment;
                    fontAction.setToken(token);
                    if (mode == 1) {
                        fragment.proceedToHome();
                    } else if (mode == 2) {
                        fragment.proceedWithCode(requestCode);
                    }
                }
            }
        }
    }
}
