// Stand-in for Firebase Crashlytics (not served here): crash reports go to android.util.Log.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Writes breadcrumbs, custom keys and recorded exceptions to the log with tag
 * "FirebaseCrashlytics". Nothing is uploaded.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, "setCustomKey: " + key + " = " + value);
    }
}
