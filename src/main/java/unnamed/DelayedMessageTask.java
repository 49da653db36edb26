package unnamed;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Runnable of two owners, picked by kind: 18 shows a QrCodeBottomSheet's error message as a
 * short snackbar over its cancel button (posted 300 ms after the error); 28 initializes the Mobile
 * Ads SDK for AdManager with the application context (run on its own background thread).
 */
public final class DelayedMessageTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DelayedMessageTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18: {
                QrCodeBottomSheet sheet = (QrCodeBottomSheet) target;
                // The sheet may have lost its view in the 300 ms; then nothing is shown.
                if (sheet.isAdded() && sheet.cancelButton != null) {
                    AppUtils.showShortSnackbar(sheet.context, (String) argument, sheet.cancelButton);
                }
                return;
            }
            case 28:
                MobileAds.initialize((Context) argument);
                return;
            default:
                return;
        }
    }
}
