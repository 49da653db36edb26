// Stand-in for Play services auth (not served here): the entry point of the GoogleSignInApi.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

public final class Auth {

    public static final GoogleSignInApi GoogleSignInApi = GoogleSignIn.API;

    private Auth() {
    }
}
