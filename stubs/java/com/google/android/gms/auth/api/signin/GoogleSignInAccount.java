// Stand-in for Play services auth (not served here): the signed-in Google account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;
import android.os.Bundle;

/**
 * A signed-in account: id, email, names and an id token. The stand-in account has no photo and no
 * server auth code.
 */
public class GoogleSignInAccount {

    static final String KEY_ID = "googleSignInAccount.id";
    static final String KEY_EMAIL = "googleSignInAccount.email";
    static final String KEY_DISPLAY_NAME = "googleSignInAccount.displayName";
    static final String KEY_GIVEN_NAME = "googleSignInAccount.givenName";
    static final String KEY_FAMILY_NAME = "googleSignInAccount.familyName";
    static final String KEY_ID_TOKEN = "googleSignInAccount.idToken";

    private final String id;

    private final String email;

    private final String displayName;

    private final String givenName;

    private final String familyName;

    private final String idToken;

    GoogleSignInAccount(String id, String email, String displayName, String givenName, String familyName, String idToken) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getIdToken() {
        return idToken;
    }

    /**
     * Always null here; the SDK's account returns a server auth code when the sign-in options
     * requested one.
     */
    public String getServerAuthCode() {
        return null;
    }

    /**
     * Always null here; the SDK's account gives the profile photo URL when profile was requested
     * and the account has one.
     */
    public Uri getPhotoUrl() {
        return null;
    }

    /** The account as android.accounts.Account (type "com.google"), or null without an email. */
    public Account getAccount() {
        return email == null ? null : new Account(email, "com.google");
    }

    void writeTo(Bundle bundle) {
        bundle.putString(KEY_ID, id);
        bundle.putString(KEY_EMAIL, email);
        bundle.putString(KEY_DISPLAY_NAME, displayName);
        bundle.putString(KEY_GIVEN_NAME, givenName);
        bundle.putString(KEY_FAMILY_NAME, familyName);
        bundle.putString(KEY_ID_TOKEN, idToken);
    }

    static GoogleSignInAccount readFrom(Bundle bundle) {
        if (bundle == null || bundle.getString(KEY_EMAIL) == null) {
            return null;
        }
        return new GoogleSignInAccount(bundle.getString(KEY_ID), bundle.getString(KEY_EMAIL),
                bundle.getString(KEY_DISPLAY_NAME), bundle.getString(KEY_GIVEN_NAME),
                bundle.getString(KEY_FAMILY_NAME), bundle.getString(KEY_ID_TOKEN));
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{email=" + email + ", displayName=" + displayName + "}";
    }
}
