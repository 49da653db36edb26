// Stand-in for Play services' GoogleApiAvailability (not served here): Play services count as present.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Reports Google Play services as available, so the sign-in stand-in is used; there is then never
 * an error to resolve, so no error dialog is made.
 */
public class GoogleApiAvailability extends GoogleApiAvailabilityLight {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }

    /** Null for SUCCESS (nothing to resolve); otherwise a plain dialog naming the error. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        if (errorCode == ConnectionResult.SUCCESS) {
            return null;
        }
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity)
                .setMessage(getErrorString(errorCode))
                .create();
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
