// Stand-in for Play Billing's internal zzgk (not served here): the failure reason of a billing log event.
package com.google.android.gms.internal.play_billing;

/**
 * Why a billing call failed: the response code, its debug message and the failure reason code.
 */
public final class zzgk {

    final int responseCode;

    final String debugMessage;

    final int reason;

    zzgk(int responseCode, String debugMessage, int reason) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.reason = reason;
    }

    public static zzgg zzy() {
        return new zzgg();
    }

    @Override
    public String toString() {
        return "reason{code=" + responseCode + ", message=" + debugMessage + ", reason=" + reason + "}";
    }
}
