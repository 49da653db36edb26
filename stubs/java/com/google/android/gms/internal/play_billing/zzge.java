// Stand-in for Play Billing's internal zzge (not served here): a billing success log event.
package com.google.android.gms.internal.play_billing;

/**
 * A success event of the billing code: the event type and the details.
 */
public final class zzge {

    final int eventType;

    final zzhb details;

    zzge(int eventType, zzhb details) {
        this.eventType = eventType;
        this.details = details;
    }

    public static zzgd zzy() {
        return new zzgd();
    }

    @Override
    public String toString() {
        return "success{type=" + eventType + ", " + details + "}";
    }
}
