package unnamed;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;

/**
 * Builds the billing client's log events: a success event for an API call type, or a failure
 * event with the failure reason and the call's result. A payload that cannot be built is null.
 */
public final class BillingEventFactory {
    public static final int defaultLevel = 0;

    private BillingEventFactory() {
    }

    public static zzge createSuccessEvent(int eventType) {
        try {
            zzgd builder = zzge.zzy();
            builder.zzm(eventType);
            return (zzge) builder.zzf();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    public static zzga createFailureEvent(int reason, int eventType, ProductDetailsResult result) {
        try {
            zzgg reasonBuilder = zzgk.zzy();
            reasonBuilder.zzn(result.responseCode);
            reasonBuilder.zzm(result.debugMessage);
            reasonBuilder.zzo(reason);
            zzfz builder = zzga.zzy();
            builder.zzl(reasonBuilder);
            builder.zzn(eventType);
            return (zzga) builder.zzf();
        } catch (Exception e) {
            zzb.zzl("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    /**
     * A failure event; the same payload as createFailureEvent.
     */
    public static zzga createEvent(int reason, int eventType, ProductDetailsResult result) {
        return createFailureEvent(reason, eventType, result);
    }
}
