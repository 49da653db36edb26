// Stand-in for Google's User Messaging Platform (not served here): consent needs no form.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the consent stand-in. Every result is posted to the main Looper, as the SDK
 * delivers it; consent is never required, so no form is shown and every dismissal has no error.
 */
public final class UserMessagingPlatform {

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new StandInConsentInformation();
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context, final OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        post(new Runnable() {
            @Override
            public void run() {
                if (onSuccess != null) {
                    onSuccess.onConsentFormLoadSuccess(new StandInConsentForm());
                }
            }
        });
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        dismissed(listener);
    }

    public static void showPrivacyOptionsForm(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        dismissed(listener);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    static void dismissed(final ConsentForm.OnConsentFormDismissedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConsentFormDismissed(null);
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static final class StandInConsentForm implements ConsentForm {
        @Override
        public void show(Activity activity, OnConsentFormDismissedListener listener) {
            dismissed(listener);
        }
    }

    private static final class StandInConsentInformation implements ConsentInformation {

        private boolean updated;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                             final OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            post(new Runnable() {
                @Override
                public void run() {
                    updated = true;
                    if (onSuccess != null) {
                        onSuccess.onConsentInfoUpdateSuccess();
                    }
                }
            });
        }

        @Override
        public boolean canRequestAds() {
            return true;
        }

        @Override
        public int getConsentStatus() {
            return updated ? ConsentStatus.NOT_REQUIRED : ConsentStatus.UNKNOWN;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        @Override
        public void reset() {
            updated = false;
        }
    }
}
