// Stand-in for Play services auth's sign-in screen (not served here): answers at once from the sign-in setting.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Finishes as soon as it is created. With an account setting (see GoogleSignIn) the result is
 * RESULT_OK with that account; without one it is RESULT_CANCELED with the cancelled status 12501.
 */
public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = GoogleSignIn.signInFromSetting(this);
        Intent data = new Intent();
        GoogleSignIn.putResult(data, account);
        setResult(account != null ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
