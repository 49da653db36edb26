// Stand-in for Play Billing's internal zzfz (not served here): the builder of a billing failure log event.
package com.google.android.gms.internal.play_billing;

public final class zzfz {

    private int eventType;

    private zzgk reason;

    private zzhb details;

    zzfz() {
    }

    public zzfz zzl(zzgg reasonBuilder) {
        this.reason = (zzgk) reasonBuilder.zzf();
        return this;
    }

    public zzfz zzn(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public zzfz zzm(zzhb details) {
        this.details = details;
        return this;
    }

    /** Builds the event (a zzga). */
    public Object zzf() {
        return new zzga(eventType, reason, details);
    }
}
