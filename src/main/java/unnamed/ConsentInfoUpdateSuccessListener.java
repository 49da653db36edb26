package unnamed;

import com.google.android.ump.ConsentInformation;

/**
 * Consent information updated without a form to show (the start-up request has no real
 * activity): consent gathering is complete.
 */
public final class ConsentInfoUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentListener listener;

    public ConsentInfoUpdateSuccessListener(ConsentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (listener != null) {
            listener.onConsentComplete(null);
        }
    }
}
