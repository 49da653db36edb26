package unnamed;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * One shared holder of the UMP consent information, through which the ad code asks for a consent
 * update, shows the consent form and checks whether ads may be requested.
 */
public final class ConsentManager {
    private static ConsentManager instance;

    public final ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static ConsentManager from(Context context) {
        return getInstance(context);
    }

    /**
     * The parameters of a consent update request: users are not tagged as under the age of
     * consent.
     */
    public static ConsentRequestParameters buildRequestParameters(Context context) {
        return new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
    }
}
