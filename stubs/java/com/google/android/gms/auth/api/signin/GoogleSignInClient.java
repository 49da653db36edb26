// Stand-in for Play services auth (not served here): the sign-in client.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * getSignInIntent opens the stand-in sign-in activity (see GoogleSignIn for what it answers).
 * signOut and revokeAccess clear the stored account and complete at once.
 */
public class GoogleSignInClient {

    private final Context context;

    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }

    /** The stored account, or a failure with SIGN_IN_REQUIRED when there is none. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(account);
    }

    public Task<Void> signOut() {
        GoogleSignIn.clearStoredAccount(context);
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.clearStoredAccount(context);
        return Tasks.forResult(null);
    }

    public GoogleApiClient asGoogleApiClient() {
        return new GoogleApiClient(context) {
        };
    }
}
