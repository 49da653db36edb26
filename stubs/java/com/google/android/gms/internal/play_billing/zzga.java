// Stand-in for Play Billing's internal zzga (not served here): a billing failure log event.
package com.google.android.gms.internal.play_billing;

/**
 * A failure event of the billing code: the event type, the reason and the details. The stand-in
 * only logs events.
 */
public final class zzga {

    final int eventType;

    final zzgk reason;

    final zzhb details;

    zzga(int eventType, zzgk reason, zzhb details) {
        this.eventType = eventType;
        this.reason = reason;
        this.details = details;
    }

    public static zzfz zzy() {
        return new zzfz();
    }

    @Override
    public String toString() {
        return "failure{type=" + eventType + ", " + reason + ", " + details + "}";
    }
}
