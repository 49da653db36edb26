// Stand-in for Play Billing's internal zzaa (not served here): the billing library's argument check.
package com.google.android.gms.internal.play_billing;

/**
 * Argument checks of the billing code.
 */
public final class zzaa {

    private zzaa() {
    }

    /** Returns value, or throws NullPointerException with the message when it is null. */
    public static <T> T zzc(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
