/*
 * Passes a failed UMP consent update's FormError to the listener as the end of consent gathering;
 * with a null listener the failure is dropped.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The consent information update failed: consent gathering ends with that error.
 */
public final class ConsentInfoUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentListener listener;

    public ConsentInfoUpdateFailureListener(ConsentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        if (listener != null) {
            listener.onConsentComplete(error);
        }
    }
}
