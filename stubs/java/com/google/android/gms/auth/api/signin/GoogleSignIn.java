// Stand-in for Play services auth (not served here): Google sign-in answered from a local setting.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Sign-in returns the account that a setting names: the email from the system property
 * "menumaker.signin.email" or the environment variable MENUMAKER_SIGNIN_EMAIL, and the display
 * name from "menumaker.signin.name" / MENUMAKER_SIGNIN_NAME (default: the part of the email before
 * '@'). The id is derived from the email and the id token is an unsigned JWT made from them.
 * Without an email setting, the sign-in ends as one the user cancelled (status 12501). The last
 * signed-in account is kept in the app's preferences until sign-out or revoke.
 */
public final class GoogleSignIn {

    static final String KEY_STATUS = "googleSignInStatus";

    private static final String PREFS = "com.google.android.gms.signin.standin";

    /** The implementation behind Auth.GoogleSignInApi. */
    public static final GoogleSignInApi API = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(client.getContext(), SignInHubActivity.class);
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            clearStoredAccount(client.getContext());
            return PendingResult.immediate(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> revokeAccess(GoogleApiClient client) {
            clearStoredAccount(client.getContext());
            return PendingResult.immediate(Status.RESULT_SUCCESS);
        }
    };

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The account of the last successful sign-in, or null after sign-out/revoke or before any. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(GoogleSignInAccount.KEY_EMAIL, null) == null) {
            return null;
        }
        return new GoogleSignInAccount(prefs.getString(GoogleSignInAccount.KEY_ID, null),
                prefs.getString(GoogleSignInAccount.KEY_EMAIL, null),
                prefs.getString(GoogleSignInAccount.KEY_DISPLAY_NAME, null),
                prefs.getString(GoogleSignInAccount.KEY_GIVEN_NAME, null),
                prefs.getString(GoogleSignInAccount.KEY_FAMILY_NAME, null),
                prefs.getString(GoogleSignInAccount.KEY_ID_TOKEN, null));
    }

    /**
     * Reads the result intent of the sign-in activity: a completed task with the account, or a
     * failed one with an ApiException carrying the status (12501 when the user cancelled).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.INTERNAL_ERROR)));
        }
        GoogleSignInAccount account = GoogleSignInAccount.readFrom(data.getExtras());
        int status = data.getIntExtra(KEY_STATUS, account != null ? GoogleSignInStatusCodes.SUCCESS : GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
        if (account == null || status != GoogleSignInStatusCodes.SUCCESS) {
            return Tasks.forException(new ApiException(new Status(status)));
        }
        return Tasks.forResult(account);
    }

    /**
     * Used by the sign-in activity: the account the setting names (stored as the last signed-in
     * account), or null when no email is set.
     */
    public static GoogleSignInAccount signInFromSetting(Context context) {
        String email = setting("menumaker.signin.email", "MENUMAKER_SIGNIN_EMAIL");
        if (email == null) {
            return null;
        }
        String name = setting("menumaker.signin.name", "MENUMAKER_SIGNIN_NAME");
        if (name == null) {
            int at = email.indexOf('@');
            name = at > 0 ? email.substring(0, at) : email;
        }
        String given = name;
        String family = null;
        int space = name.lastIndexOf(' ');
        if (space > 0) {
            given = name.substring(0, space);
            family = name.substring(space + 1);
        }
        String id = Long.toString(UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE);
        GoogleSignInAccount account = new GoogleSignInAccount(id, email, name, given, family, token(id, email, name));
        store(context, account);
        return account;
    }

    /** Puts the account and a success status in a sign-in result intent. */
    public static void putResult(Intent data, GoogleSignInAccount account) {
        Bundle extras = new Bundle();
        if (account != null) {
            account.writeTo(extras);
            extras.putInt(KEY_STATUS, GoogleSignInStatusCodes.SUCCESS);
        } else {
            extras.putInt(KEY_STATUS, GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
        }
        data.putExtras(extras);
    }

    static void clearStoredAccount(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static void store(Context context, GoogleSignInAccount account) {
        prefs(context).edit()
                .putString(GoogleSignInAccount.KEY_ID, account.getId())
                .putString(GoogleSignInAccount.KEY_EMAIL, account.getEmail())
                .putString(GoogleSignInAccount.KEY_DISPLAY_NAME, account.getDisplayName())
                .putString(GoogleSignInAccount.KEY_GIVEN_NAME, account.getGivenName())
                .putString(GoogleSignInAccount.KEY_FAMILY_NAME, account.getFamilyName())
                .putString(GoogleSignInAccount.KEY_ID_TOKEN, account.getIdToken())
                .apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String setting(String property, String variable) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(variable);
        }
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** An unsigned JWT ("alg": "none") carrying the id, email and name. */
    private static String token(String id, String email, String name) {
        String header = "{\"alg\":\"none\",\"typ\":\"JWT\"}";
        String payload = "{\"iss\":\"stand-in\",\"sub\":\"" + id + "\",\"email\":\"" + escape(email)
                + "\",\"name\":\"" + escape(name) + "\"}";
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        return Base64.encodeToString(header.getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), flags) + ".";
    }

    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
