// Stand-in for Google's User Messaging Platform (not served here): a consent form that closes at once.
package com.google.android.ump;

import android.app.Activity;

/**
 * A consent form. The stand-in needs no consent, so show dismisses at once with no error.
 */
public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
