// Stand-in for Google datatransport's Uploader (not served here): the two static steps the files call.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.util.Log;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Sends stored events to their backend. There is no backend here: g(...) records nothing and i(...)
 * only runs the completion callback.
 */
public class Uploader {

    /** The "log and finish" step of an upload attempt; returns null as the real critical section does. */
    public static Object g(Uploader uploader, TransportContext context, long nextRequestMillis) {
        Log.d("Uploader", "no upload for " + (context != null ? context.getBackendName() : null));
        return null;
    }

    /** The upload step: nothing to send, so the callback runs at once. */
    public static void i(Uploader uploader, TransportContext context, int attempt, Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }
}
