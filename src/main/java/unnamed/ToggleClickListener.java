/*
 * Handles the picker's action click. It blocks repeat clicks through PickerFragment.isAdLoading
 * and schedules the fragment's dismissTask after half a second. It then shows an interstitial ad
 * or, for ad-free purchases, goes straight to the storage permission request. Both kind values run
 * the same steps.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

    /** Selects which click body runs. */
    public final int kind;

    public final PickerFragment owner;

    public ToggleClickListener(final PickerFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final void onClick(final View v) {
        switch (kind) {
            case 0: {
                PickerFragment fragment = this.owner;
                // This listener sets isAdLoading but never clears it, so later clicks are ignored
                // until other code resets it.
                if (!fragment.isAdLoading) {
                    fragment.isAdLoading = true;
                    Handler handler = fragment.handler;
                    if (handler != null) {
                        Runnable runnable = fragment.dismissTask;
                        if (runnable != null) {
                            // dismissTask runs 500 ms later only when both the handler and the
                            // task exist; otherwise nothing is scheduled.
                            handler.postDelayed(runnable, 500L);
                        }
                    }
                    if (!AppSettings.getInstance().isPurchaseAdFree()) {
                        PickerFragment.showInterstitialAd(fragment);
                    } else {
                        PickerFragment.requestStoragePermission(fragment);
                    }
                }
                return;
            }
            // Any kind other than 0 runs exactly the same steps as kind 0.
            default: {
                PickerFragment fragment = this.owner;
                if (!fragment.isAdLoading) {
                    fragment.isAdLoading = true;
                    Handler handler = fragment.handler;
                    if (handler != null) {
                        Runnable runnable = fragment.dismissTask;
                        if (runnable != null) {
                            handler.postDelayed(runnable, 500L);
                        }
                    }
                    if (!AppSettings.getInstance().isPurchaseAdFree()) {
                        PickerFragment.showInterstitialAd(fragment);
                    } else {
                        PickerFragment.requestStoragePermission(fragment);
                    }
                }
                return;
            }
        }
    }

}
