// Stand-in for Crashlytics' UserMetadata (not served here): the one static hook a dispatcher calls.
package com.google.firebase.crashlytics.internal.metadata;

import android.util.Log;

/**
 * User metadata that the stand-in keeps nowhere; a(...) is the flush step, which here only logs.
 */
public class UserMetadata {

    public static void a(UserMetadata metadata) {
        Log.d("FirebaseCrashlytics", "user metadata persisted");
    }
}
