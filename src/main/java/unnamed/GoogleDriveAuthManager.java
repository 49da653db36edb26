/*
 * Wraps Google Sign-In in one shared instance. initSignInClient stores the activity and builds a
 * client asking for id, email and profile; signIn and signOut both need that client. signIn checks
 * that the activity is alive, Play services are available and the device is online, then reports a
 * remembered account at once or starts a recoverable-auth or sign-in activity, and
 * handleSignInResult attaches result listeners to the task from the returned intent. Outcomes and
 * errors go to the public listener field, and the class's own SignInListener methods forward to
 * that listener. The fields activity, pendingRequestType and signInAction are overwritten by each
 * call and read back when callbacks fire.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.net.ConnectException;
import java.util.ArrayList;

public final class GoogleDriveAuthManager implements SignInListener {
    /**
     * The single shared object returned by getInstance, so all callers share its listener and
     * state.
     */
    public static GoogleDriveAuthManager instance;
    /**
     * The activity passed to the most recent initSignInClient, loadLastSignedInAccount or signIn
     * call; result listeners are bound to it.
     */
    public Activity activity;
    /**
     * Receives every sign-in, sign-out and error report; when null, reports are dropped.
     */
    public SignInListener listener;
    /**
     * Set only by loadLastSignedInAccount when it finds an account; a failed lookup leaves the
     * earlier value in place.
     */
    public GoogleSignInAccount signedInAccount;
    /**
     * Cached by toGoogleAccountInfo; once set, signIn reports it in place of rebuilding from
     * signedInAccount.
     */
    public GoogleAccountInfo googleAccount;
    public GoogleSignInClient signInClient;
    /**
     * Request type recorded by signIn and passed back with every callback it makes.
     */
    public SignInAction pendingRequestType;
    /**
     * SINGIN or SIGNOUT, set at the start of signIn and signOut and reported with errors.
     */
    public AuthAction signInAction;

    // Maps a Play services status code prefix of the exception message to a readable description.
    public static String getErrorMessage(Exception e) {
        String message;
        // A null exception, or a null or empty message, gives the fixed text "Error Found!".
        if (e != null && e.getLocalizedMessage() != null && !e.getLocalizedMessage().isEmpty()) {
            message = e.getLocalizedMessage();
            e.getLocalizedMessage();
            String code = e.getLocalizedMessage();
            // The switch compares the whole localized message, so only a message exactly like "7:
            // " (code, colon, space, nothing after) gets a description; "7: Network down" hits
            // default and is returned unchanged.
            switch(code) {
                case "0: ":
                    message = "SUCCESS : The operation was successful.";
                    break;
                case "2: ":
                    message = "SERVICE_VERSION_UPDATE_REQUIRED : The installed version of Google Play services is out of date.";
                    break;
                case "3: ":
                    message = "SERVICE_DISABLED : The installed version of Google Play services has been disabled on this device. ";
                    break;
                case "4: ":
                    message = "SIGN_IN_REQUIRED : The client attempted to connect to the service but the user is not signed in. ";
                    break;
                case "5: ":
                    message = "INVALID_ACCOUNT : The client attempted to connect to the service with an invalid account name specified.";
                    break;
                case "6: ":
                    message = "RESOLUTION_REQUIRED : Completing the operation requires some form of resolution. ";
                    break;
                case "7: ":
                    message = "NETWORK_ERROR : A network error occurred. Retrying should resolve the problem.";
                    break;
                case "8: ":
                    message = "INTERNAL_ERROR : An internal error occurred. Retrying should resolve the problem.";
                    break;
                case "-1: ":
                    message = "SUCCESS_CACHE: The operation was successful, but was used the device's cache.";
                    break;
                case "10: ":
                    message = "DEVELOPER_ERROR : The application is misconfigured. This error is not recoverable and will be treated as fatal. The developer should look at the logs after this to determine more actionable information.";
                    break;
                case "13: ":
                    message = "ERROR : The operation failed with no more detailed information.";
                    break;
                case "14: ":
                    message = "INTERRUPTED : A blocking call was interrupted while waiting and did not run to completion.";
                    break;
                case "15: ":
                    message = "TIMEOUT : Timed out while awaiting the result.";
                    break;
                case "16: ":
                    message = "CANCELED : The result was canceled either due to client disconnect or PendingResult.cancel().";
                    break;
                case "17: ":
                    message = "API_NOT_CONNECTED : The client attempted to call a method from an API that failed to connect.";
                    break;
                case "18: ":
                    message = "DEAD_CLIENT";
                    break;
                case "19: ":
                    message = "REMOTE_EXCEPTION : There was a non-DeadObjectException RemoteException while calling a connected service.";
                    break;
                case "20: ":
                    message = "CONNECTION_SUSPENDED_DURING_CALL : The connection was suspended while the call was in-flight.";
                    break;
                case "21: ":
                    message = "RECONNECTION_TIMED_OUT_DURING_UPDATE : The connection timed-out while waiting for Google Play services to update.";
                    break;
                case "22: ":
                    message = "RECONNECTION_TIMED_OUT : The connection timed-out while attempting to re-connect.";
                    break;
                case "12500: ":
                    message = "A non-recoverable sign in failure occurred.";
                    break;
                case "12501: ":
                    message = "Sign in action cancelled.";
                    break;
                case "12502: ":
                    message = "Sign-in in progress.";
                    break;
                default:
                    break;
            }
        } else {
            message = "Error Found!";
        }

        return message;
    }

    public static GoogleDriveAuthManager getInstance() {
        // Creates the instance on the first call; every later call returns that same object.
        if (instance == null) {
            GoogleDriveAuthManager manager = new GoogleDriveAuthManager();
            new ArrayList();
            instance = manager;
        }

        return instance;
    }

    public static boolean isNetworkAvailable(Activity activity) {
        // Returns false for a dead activity, a missing connectivity service, or no active
        // connected network.
        if (!AppUtils.isContextAlive(activity)) {
            return false;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService("connectivity");
            boolean connected = false;
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    connected = true;
                }
            }
            return connected;
        }
    }



    /**
     * Statuses that are not user-resolvable show nothing. The dialog uses request code 1722 and is
     * shown only while the activity is alive. Returns true when the dialog was shown.
     */
    public final boolean checkGooglePlayServices(Activity activity) {
        if (AppUtils.isContextAlive(activity)) {
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            int status = availability.isGooglePlayServicesAvailable(activity);
            if (availability.isUserResolvableError(status)) {
                if (AppUtils.isContextAlive(activity)) {
                    Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, status, 1722, new RetryListener(this, 1));
                    // getErrorDialog can return null; then nothing is shown and the method returns
                    // false.
                    if (errorDialog != null) {
                        errorDialog.show();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void handleSignInResult(final int resultCode, Intent data) {
        // resultCode goes only to the failure listener; a null intent skips the task and reports
        // an error with no exception.
        if (data != null) {
            Task signInTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            // Both listeners are bound to the activity last stored in this.activity.
            signInTask.addOnFailureListener(this.activity, new TypedHolder(resultCode, 3, this));
            signInTask.addOnSuccessListener(this.activity, new SignInSuccessListener2(this, 14));
        } else {
            SignInListener callback = this.listener;
            if (callback != null) {
                callback.onErrorWithException((Exception)null, this.pendingRequestType, this.signInAction, "From GoogleDrive SignIn > googleSignInResult() data getting null.", false);
            }
        }

    }

    public final void initSignInClient(FragmentActivity activity) {
        this.activity = activity;
        // signIn and signOut check this client for null, so this must run first; otherwise signIn
        // reports an error and signOut reports a failed sign-out.
        this.signInClient = GoogleSignIn.getClient(activity, (new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)).requestId().requestEmail().requestProfile().build());
    }

    public final boolean loadLastSignedInAccount(final Activity activity) {
        if (!AppUtils.isContextAlive(activity)) {
            return false;
        } else {
            this.activity = activity;
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            boolean signedIn;
            // An account is accepted only when both it and its underlying Android account are
            // non-null.
            if (account != null && account.getAccount() != null) {
                account.toString();
                this.signedInAccount = account;
                signedIn = true;
            } else {
                signedIn = false;
            }

            return signedIn;
        }
    }

    public final GoogleAccountInfo toGoogleAccountInfo(GoogleSignInAccount account) {
        account.toString();
        // Copies the account's name, family name, token, email, photo URL, server auth code and id
        // into a new GoogleAccountInfo.
        GoogleAccountInfo info = new GoogleAccountInfo();
        info.setAccountName(account.getDisplayName());
        info.setFamilyName(account.getFamilyName());
        info.setAccountToken(account.getIdToken());
        info.setAccountEmail(account.getEmail());
        info.setAccountProfileUrl(account.getPhotoUrl());
        info.setAccountToken(account.getIdToken());
        info.setServerAuthCode(account.getServerAuthCode());
        info.setId(account.getId());
        // Cached so later signIn calls reuse this object instead of converting again.
        this.googleAccount = info;
        return info;
    }

    /**
     * Starts the sign-in from a screen, keeping the pending request type.
     */
    public final void signIn(Activity activity) {
        // Any other activity type gets an error with a null exception and action SINGIN; no
        // sign-in is attempted.
        if (activity instanceof FragmentActivity) {
            signIn((FragmentActivity) activity, null, this.pendingRequestType);
        } else if (this.listener != null) {
            this.listener.onErrorWithException((Exception) null, this.pendingRequestType, AuthAction.SINGIN,
                    "GoogleDrive SignIn needs a FragmentActivity.", false);
        }
    }

    public final void signIn(FragmentActivity activity, Exception exception, SignInAction pendingRequestType) {
        // Recorded before any check so every error path below reports this request type and the
        // SINGIN action.
        this.pendingRequestType = pendingRequestType;
        this.signInAction = AuthAction.SINGIN;
        this.activity = activity;

        // A missing client or a dead activity skips straight to the error reports at the end of
        // the method.
        if (this.signInClient != null && AppUtils.isContextAlive(activity)) {
            this.activity = activity;
            // Any status other than 0 means Play services are not ready; if the resolution dialog
            // cannot be shown, control falls through to the error reports at the end.
            if (!AppUtils.isContextAlive(activity) || GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != 0) {
                if (this.checkGooglePlayServices(activity)) {
                    return;
                }
            } else {
                // Offline is reported below with a ConnectException.
                if (isNetworkAvailable(activity)) {
                    // An account that loadLastSignedInAccount finds (signedInAccount) is reported at
                    // once, as googleAccount or as built from it by toGoogleAccountInfo.
                    if (this.loadLastSignedInAccount(activity)) {
                        GoogleAccountInfo account = this.googleAccount != null ? this.googleAccount
                                : toGoogleAccountInfo(this.signedInAccount);
                        if (account != null) {
                            SignInListener callback = this.listener;
                            if (callback != null) {
                                callback.onGoogleAuthSignIn(account, this.pendingRequestType);
                            }

                            return;
                        }
                    }

                    // Only the two recoverable exception types launch their resolution intent,
                    // with request code 2217; any other exception returns with no callback.
                    if (exception != null) {
                        if (exception instanceof UserRecoverableAuthException) {
                            activity.startActivityForResult(((UserRecoverableAuthException)exception).getIntent(), 2217);
                            return;
                        }

                        if (exception instanceof UserRecoverableAuthIOException) {
                            activity.startActivityForResult(((UserRecoverableAuthIOException)exception).getIntent(), 2217);
                        }

                        return;
                    }

                    // With no exception, the standard sign-in screen starts with request code
                    // 1102, so its result can be told apart from the 2217 recovery flow.
                    activity.startActivityForResult(this.signInClient.getSignInIntent(), 1102);
                    return;
                }

                SignInListener callback = this.listener;
                if (callback != null) {
                    callback.onErrorWithException(new ConnectException(), this.pendingRequestType, this.signInAction, "Perform GoogleDrive SignIN & verify checkGoogleSignInSupport user is Offline.", false);
                }
                return;
            }
        }

        // Reached when the client is missing, the activity is dead, or Play services are
        // unavailable and no dialog was shown; the network state picks between a null exception
        // and a ConnectException.
        if (this.listener != null) {
            if (isNetworkAvailable(activity)) {
                this.listener.onErrorWithException((Exception)null, this.pendingRequestType, this.signInAction, "User try to GoogleDrive SignIn with Online but not find GoogleSignInClient OR GoogleSignInSupport", false);
            } else {
                this.listener.onErrorWithException(new ConnectException(), this.pendingRequestType, this.signInAction, "User try to GoogleDrive SignIn with Offline.", false);
            }
        }
    }

    public final void signOut(final Activity activity) {
        this.signInAction = AuthAction.SIGNOUT;
        // Sign-out needs a client and a remembered account; without either the listener hears
        // false at once.
        if (this.signInClient != null && this.loadLastSignedInAccount(activity)) {
            GoogleApiClient apiClient = this.signInClient.asGoogleApiClient();
            // The sign-out request goes out only when a listener is set; GoogleSignOutCallback
            // handles the result.
            if (apiClient != null && this.listener != null) {
                Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(new GoogleSignOutCallback(this));
                return;
            }

            SignInListener callback = this.listener;
            if (callback != null) {
                callback.onGoogleSignOut(false);
            }
        } else {
            SignInListener callback = this.listener;
            if (callback != null) {
                callback.onGoogleSignOut(false);
            }
        }
    }

    @Override
    public final void onErrorWithException(Exception exception, SignInAction requestType, AuthAction action, String message, boolean handled) {
        SignInListener callback = this.listener;
        if (callback != null) {
            // The last argument is always passed as false, whatever handled was.
            callback.onErrorWithException(exception, requestType, action, message, false);
        }

    }

    @Override
    public final void onGoogleAuthSignIn(GoogleAccountInfo account, SignInAction pendingRequestType) {
        // Forwards to listener; nothing happens when it is null.
        SignInListener callback = this.listener;
        if (callback != null) {
            callback.onGoogleAuthSignIn(account, pendingRequestType);
        }

    }

    @Override
    public final void onGoogleServiceNotSupport(boolean notSupported) {
        // Forwards to listener; nothing happens when it is null.
        SignInListener callback = this.listener;
        if (callback != null) {
            callback.onGoogleServiceNotSupport(notSupported);
        }

    }

    @Override
    public final void onGoogleSignOut(boolean success) {
        // Forwards to listener; nothing happens when it is null.
        SignInListener callback = this.listener;
        if (callback != null) {
            callback.onGoogleSignOut(success);
        }

    }
}
