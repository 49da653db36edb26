/*
 * Handles the outcomes of a sign-in request made by a sign-in dialog: Volley success, Volley error
 * and the button chosen on a session-limit confirmation. A 401 error opens a yes/no dialog whose
 * callback is a new instance of this class for the same account and action. Yes resends the
 * request with deleteOldSessionFlag set to 1. No clears that flag, resets the session state and
 * signs out when a network is available. A successful response saves the subscription state and
 * token, notifies the dialog's callback, logs the event and dismisses the sheet.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;

public final class SignInCallback implements Response.Listener, Response.ErrorListener, DialogButtonCallback {
    public final SignInDialog fragment;
    public final GoogleAccountInfo account;
    public final SignInAction callback;

    public SignInCallback(SignInDialog fragment, GoogleAccountInfo googleAccountInfo, SignInAction signInAction) {
        this.fragment = fragment;
        this.account = googleAccountInfo;
        this.callback = signInAction;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        SignInDialog trackLinkGoogleSignOption;
        // The positive button retries the sign-in for the same account with
        // deleteOldSessionFlag set to 1.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            trackLinkGoogleSignOption = fragment;
            trackLinkGoogleSignOption.deleteOldSessionFlag = 1;
            trackLinkGoogleSignOption.sendSignInRequest(this.account, this.callback);
        } else {
            trackLinkGoogleSignOption = fragment;
            trackLinkGoogleSignOption.deleteOldSessionFlag = null;
            AppSettings.getInstance().setQrCodeSessionToken("");
            MyQrFragment.lastErrorCode = 0;
            GoogleDriveAuthManager.getInstance().getClass();
            // Sign-out runs only when a network is available, with this dialog set as the auth
            // manager's listener before signOut is called. Offline, a message is shown only if the
            // sign-in button view still exists.
            if (GoogleDriveAuthManager.isNetworkAvailable(trackLinkGoogleSignOption.getActivity())) {
                trackLinkGoogleSignOption = fragment;
                GoogleDriveAuthManager.getInstance().listener = trackLinkGoogleSignOption;
                GoogleDriveAuthManager.getInstance().signOut(trackLinkGoogleSignOption.getActivity());
            } else if (fragment.googleSignInButton != null) {
                fragment.showMessage(fragment.context, fragment.getString(R.string.no_internet_connection));
            }
            fragment.dismissSheet();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        GoogleAccountInfo googleAccountInfo = this.account;
        SignInAction signInAction = this.callback;
        SignInDialog signInDialog = this.fragment;
        // Cleared before any early return, so the flag never stays set after a failure.
        signInDialog.signingIn = false;
        error.getMessage();
        if (!AppUtils.isContextAlive(signInDialog.context)) {
            return;
        }
        if (signInDialog.isAdded()) {
            // Only an ApiError is checked for a code; every other Volley error shows the general
            // error message.
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                if (apiError.getCode().intValue() != 401) {
                    signInDialog.showImage(AppUtils2.getVolleyErrorMessage(error));
                } else {
                    // Session limit reached: ask whether to replace the old session
                    try {
                        AppDialog create = ConfirmDialogFragment2.ofOkCancel(signInDialog.getString(R.string.session_limit_title), signInDialog.getString(R.string.session_limit_msg), signInDialog.getString(R.string.yes), signInDialog.getString(R.string.no));
                        // The new callback carries the same account and action, so choosing Yes
                        // retries exactly this sign-in.
                        create.callback = new SignInCallback(signInDialog, googleAccountInfo, signInAction);
                        if (AppUtils.isContextAlive(signInDialog.context)) {
                            AppDialog.show(create, signInDialog.context);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else {
                signInDialog.showImage(AppUtils2.getVolleyErrorMessage(error));
            }
        }
    }

    @Override
    public void onResponse(Object obj) {
        // A null response or a missing payload returns early, and signingIn is the only thing
        // changed.
        SignInResponse signInResponse = (SignInResponse) obj;
        SignInDialog dialog = this.fragment;
        dialog.signingIn = false;
        if (signInResponse == null || signInResponse.getResponse() == null) {
            return;
        }
        SignInPayload response = signInResponse.getResponse();
        // Saved before the token check, so the subscription state is stored even when the token is
        // null or empty and the method then returns.
        AppSettings.getInstance().saveSubscriptionState(response);
        String token = response.getToken();
        if (token == null || token.length() <= 0) {
            return;
        }
        AppSettings.getInstance().setQrCodeSessionToken(token);
        if (dialog.callback != null) {
            // The dialog's callback gets the original account and action before the progress bar
            // is hidden and the sheet dismissed.
            dialog.callback.onGoogleAuthSignIn(account, callback);
        }
        View progressBar = dialog.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        AppUtils.showSuccessToast(dialog.getActivity(), dialog.context.getString(R.string.signed_in_successfully));
        Bundle bundle = new Bundle();
        PurchaseAnalytics.getInstance().logEvent(bundle, "cloud_sync_clicked_is_on");
        // A non-fatal Crashlytics record carrying the dialog's last step and a screen tag is
        // logged on each successful sign-in while Crashlytics is available.
        String s = AppUtils.formatDeveloperMessage(dialog.lastStep, "User GoogleSignIn from Screen : ".concat("SO"));
        if (FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(s));
        }
        dialog.dismissSheet();
    }
}
