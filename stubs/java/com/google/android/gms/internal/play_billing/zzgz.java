// Stand-in for Play Billing's internal zzgz (not served here): the builder of a billing log event's details.
package com.google.android.gms.internal.play_billing;

public final class zzgz {

    private int kind;

    zzgz() {
    }

    public zzgz zzl(int kind) {
        this.kind = kind;
        return this;
    }

    /** Builds the details (a zzhb). */
    public Object zzf() {
        return new zzhb(kind);
    }
}
