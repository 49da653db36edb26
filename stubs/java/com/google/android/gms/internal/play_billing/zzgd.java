// Stand-in for Play Billing's internal zzgd (not served here): the builder of a billing success log event.
package com.google.android.gms.internal.play_billing;

public final class zzgd {

    private int eventType;

    private zzhb details;

    zzgd() {
    }

    public zzgd zzm(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public zzgd zzl(zzhb details) {
        this.details = details;
        return this;
    }

    /** Builds the event (a zzge). */
    public Object zzf() {
        return new zzge(eventType, details);
    }
}
