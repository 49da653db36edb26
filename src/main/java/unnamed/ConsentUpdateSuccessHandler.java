package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Consent information is up to date: the consent form is loaded and shown on the activity if the
 * user still has to answer, and the listener is told once it is dismissed (or not needed).
 */
public final class ConsentUpdateSuccessHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentManager consentManager;
    public final Activity activity;
    public final ConsentListener listener;

    public ConsentUpdateSuccessHandler(ConsentManager consentManager, Activity activity, ConsentListener listener) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(FormError formError) {
                if (listener != null) {
                    listener.onConsentComplete(formError);
                }
            }
        });
    }
}
