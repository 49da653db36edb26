package unnamed;

import com.google.android.ump.FormError;

/**
 * Told when the UMP consent gathering has finished; error is null on success.
 */
public interface ConsentListener {
    void onConsentComplete(FormError error);
}
