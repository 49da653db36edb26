// Stand-in for Play services auth (not served here): sign-out and revoke through a GoogleApiClient.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {

    Intent getSignInIntent(GoogleApiClient client);

    /** Clears the stored account; the result is a success status. */
    PendingResult<Status> signOut(GoogleApiClient client);

    /** Clears the stored account; the result is a success status. */
    PendingResult<Status> revokeAccess(GoogleApiClient client);
}
