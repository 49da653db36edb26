/*
 * Reacts to a tap in the rating bottom sheet shown by MM_ShareQrCodeActivity. It reads and writes
 * that activity's rateDialogShown and startPage fields and the AppSettings testimonial count and
 * date. The rate path is guarded by rateDialogShown, so it runs at most once while that flag stays
 * true; later taps on a rate button only dismiss the sheet.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

/**
 * Click handler for the rating bottom sheet. actionType 0 and 2 open the rate page; 1 and any
 * other value close the sheet after updateGiftVisibility.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final MM_ShareQrCodeActivity activity;
    public final int actionType;

    public ShareClickListener(MM_ShareQrCodeActivity activity, BottomSheetDialog dialog, int type) {
        this.actionType = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.actionType) {
            case 0:
                try {
                    // Setting the flag before any other step means a second tap, even one after an
                    // exception below, skips straight to dismissal.
                    if (!activity.rateDialogShown) {
                        activity.rateDialogShown = true;
                        // The activity's delayed runnable is posted 500 ms later only when a
                        // handler exists.
                        if (activity.getHandler() != null) {
                            activity.getDelayedRunnable();
                            activity.getHandler().postDelayed(activity.getDelayedRunnable(), 500);
                        }
                        if (AppUtils.isContextAlive(activity)) {
                            // Stores the previous show count plus one as the show count; 4 gives
                            // 5.
                            activity.startPage = AppSettings.getInstance().getTestimonialShowCount() + 1;
                            AppUtils.logTestimonialClick("success");
                            // A missing app to open the URL only produces a toast; the date and
                            // incremented count below are still saved.
                            try {
                                AppUtils.openUrl(activity, AppSettings.getInstance().getTestimonialUrl(activity));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(activity.startPage);
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                dialog.dismiss();

                return;
            // Close path: logs the close, refreshes gift visibility on the activity, then
            // dismisses the sheet if one was given.
            case 1: {
                AppUtils.logTestimonialDialogClose("success");
                activity.updateGiftVisibility();

                if (dialog != null) {
                    dialog.dismiss();
                }

            }
            return;
            // Same steps as case 0 but without the outer catch, so an exception other than
            // ActivityNotFoundException leaves the sheet open and propagates from onClick.
            case 2: {
                if (!activity.rateDialogShown) {
                    activity.rateDialogShown = true;
                    if (activity.getHandler() != null) {
                        activity.getDelayedRunnable();
                        activity.getHandler().postDelayed(activity.getDelayedRunnable(), 500);
                    }
                    if (AppUtils.isContextAlive(activity)) {
                        // Show count plus one, kept on the activity and then saved back as the new
                        // count, e.g. 2 becomes 3.
                        activity.startPage = AppSettings.getInstance().getTestimonialShowCount() + 1;
                        AppUtils.logTestimonialClick("success");
                        AppSettings.getInstance().getTestimonialUrl(activity);
                        try {
                            AppUtils.openUrl(activity, AppSettings.getInstance().getTestimonialUrl(activity));
                        } catch (ActivityNotFoundException e2) {
                            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                        AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                        AppSettings.getInstance().setTestimonialShowCount(activity.startPage);
                    }
                }
                dialog.dismiss();
            }
            return;

            // Unlisted action types behave exactly like case 1.
            default: {
                AppUtils.logTestimonialDialogClose("success");
                activity.updateGiftVisibility();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            return;
        }
    }
}
