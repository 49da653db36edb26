// Stand-in for Play Billing's internal zzb (not served here): the billing library's log helper, writing to android.util.Log.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

/**
 * Log helper of the billing code, and the reader of a response code from a result bundle.
 */
public final class zzb {

    private zzb() {
    }

    /** Logs at info level. */
    public static void zzj(String tag, String message) {
        Log.i(tag, message);
    }

    /** Logs at warning level. */
    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    /** Logs at warning level with the exception. */
    public static void zzl(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /**
     * The "RESPONSE_CODE" of a result bundle: 6 (ERROR) for a null bundle or a value that is not
     * an int, 0 (OK) when the key is absent.
     */
    public static int zzf(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzk(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }
}
