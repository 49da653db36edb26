// Stand-in for Google's User Messaging Platform (not served here): consent state, where no form is ever needed.
package com.google.android.ump;

import android.app.Activity;

/**
 * Consent state of the user. In the stand-in, consent is never required: an info update succeeds
 * (posted to the main Looper), the status is NOT_REQUIRED and ads may be requested.
 */
public interface ConsentInformation {

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    boolean canRequestAds();

    int getConsentStatus();

    boolean isConsentFormAvailable();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    void reset();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }
}
