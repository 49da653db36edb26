/*
 * Receives a billing result on the given Handler and then clears the busy flag of the
 * BillingManager carried in the listener's payload.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.internal.play_billing.zzb;

public final class BillingResultReceiver extends ResultReceiver {
        public final TaggedHolder listener;

        public BillingResultReceiver(Handler handler, TaggedHolder listener) {
            super(handler);
            this.listener = listener;
        }

        @Override
        public final void onReceiveResult(int i, Bundle bundle) {
            int responseCode = zzb.zzf(bundle, "BillingClient");
            ((BillingManager) this.listener.payload).busy = false;
        }
    }
