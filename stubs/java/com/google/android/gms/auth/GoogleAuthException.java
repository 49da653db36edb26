// Stand-in for Play services auth (not served here): the base of auth errors.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException() {
    }

    public GoogleAuthException(String message) {
        super(message);
    }
}
