// Stand-in for Firebase core (not served here): keeps the application context for the other stand-ins.
package com.google.firebase;

import android.content.Context;

/**
 * The default app. initializeApp stores the application context; the remote config stand-in reads
 * its defaults resource through it.
 */
public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            Context app = context.getApplicationContext();
            defaultApp = new FirebaseApp(app != null ? app : context);
        }
        return defaultApp;
    }

    /** Returns the default app, or null before initializeApp. */
    public static synchronized FirebaseApp getInstance() {
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
