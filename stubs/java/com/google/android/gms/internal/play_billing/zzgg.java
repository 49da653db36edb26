// Stand-in for Play Billing's internal zzgg (not served here): the builder of a billing log event's failure reason.
package com.google.android.gms.internal.play_billing;

public final class zzgg {

    private int responseCode;

    private String debugMessage;

    private int reason;

    zzgg() {
    }

    public zzgg zzn(int responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    public zzgg zzm(String debugMessage) {
        this.debugMessage = debugMessage;
        return this;
    }

    public zzgg zzo(int reason) {
        this.reason = reason;
        return this;
    }

    /** Builds the reason (a zzgk). */
    public Object zzf() {
        return new zzgk(responseCode, debugMessage, reason);
    }
}
