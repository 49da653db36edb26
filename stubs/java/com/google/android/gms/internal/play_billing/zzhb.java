// Stand-in for Play Billing's internal zzhb (not served here): the details part of a billing log event.
package com.google.android.gms.internal.play_billing;

/**
 * Details of a billing log event (the billing flow kind). zzy starts a builder.
 */
public final class zzhb {

    final int kind;

    zzhb(int kind) {
        this.kind = kind;
    }

    public static zzgz zzy() {
        return new zzgz();
    }

    @Override
    public String toString() {
        return "details{kind=" + kind + "}";
    }
}
