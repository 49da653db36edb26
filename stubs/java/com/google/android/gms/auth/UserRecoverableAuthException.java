// Stand-in for Play services auth (not served here): an auth error the user can resolve through an intent.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    /** A copy of the intent that resolves the error, or null. */
    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
