/*
 * Click listener for dialogs on the share-QR screen, with behavior chosen by an action index fixed
 * at construction. Actions 0 and 2 open the testimonial URL at most once per activity, guarded by
 * rateDialogShown, then store the incremented show count and the current date. Actions 1 and 3 log
 * the close and update the gift button. Action 4 chooses between scheduling the rate dialog and
 * showing the gift dialog. Any other value opens a filter dialog. Each action dismisses the
 * dialog: action 4 first, the others last.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

public final class ShareQrClickListener implements View.OnClickListener {
    public final int action;
    public final MM_ShareQrCodeActivity activity;
    public final Dialog dialog;

    public ShareQrClickListener(MM_ShareQrCodeActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MM_ShareQrCodeActivity mM_ShareQrCodeActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                String str = MM_ShareQrCodeActivity.TAG;
                // The flag is set before the URL is opened, so a later click in this activity only
                // dismisses.
                if (!mM_ShareQrCodeActivity.rateDialogShown) {
                    mM_ShareQrCodeActivity.rateDialogShown = true;
                    if (mM_ShareQrCodeActivity.getHandler() != null) {
                        mM_ShareQrCodeActivity.getDelayedRunnable();
                        // The activity's delayed runnable is posted 500 ms later, but only if a
                        // handler exists.
                        mM_ShareQrCodeActivity.getHandler().postDelayed(mM_ShareQrCodeActivity.getDelayedRunnable(), 500L);
                    }
                    if (AppUtils.isContextAlive(mM_ShareQrCodeActivity)) {
                        // startPage holds the incremented count so that the same value is saved
                        // below. Example: stored count 2 gives startPage 3, which is saved as 3.
                        mM_ShareQrCodeActivity.startPage = AppSettings.getInstance().getTestimonialShowCount() + 1;
                        AppUtils.logTestimonialClick("success");
                        AppSettings.getInstance().getTestimonialUrl(mM_ShareQrCodeActivity);
                        try {
                            AppUtils.openUrl(mM_ShareQrCodeActivity, AppSettings.getInstance().getTestimonialUrl(mM_ShareQrCodeActivity));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(mM_ShareQrCodeActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                        AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                        AppSettings.getInstance().setTestimonialShowCount(mM_ShareQrCodeActivity.startPage);
                    }
                }
                dialog.dismiss();
                return;
            case 1:
                String str2 = MM_ShareQrCodeActivity.TAG;
                AppUtils.logTestimonialDialogClose("success");
                // The close path logs and refreshes the gift button before dismissing, and skips
                // the dismissal when no dialog was passed in.
                mM_ShareQrCodeActivity.updateGiftVisibility();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                // Behaves like action 0, but any other exception is printed and swallowed so the
                // dialog is still dismissed.
                try {
                    if (!mM_ShareQrCodeActivity.rateDialogShown) {
                        mM_ShareQrCodeActivity.rateDialogShown = true;
                        if (mM_ShareQrCodeActivity.getHandler() != null) {
                            mM_ShareQrCodeActivity.getDelayedRunnable();
                            mM_ShareQrCodeActivity.getHandler().postDelayed(mM_ShareQrCodeActivity.getDelayedRunnable(), 500L);
                        }
                        if (AppUtils.isContextAlive(mM_ShareQrCodeActivity)) {
                            int testimonialShowCount = AppSettings.getInstance().getTestimonialShowCount() + 1;
                            mM_ShareQrCodeActivity.startPage = testimonialShowCount;
                            AppUtils.logTestimonialClick("success");
                            try {
                                AppUtils.openUrl(mM_ShareQrCodeActivity, AppSettings.getInstance().getTestimonialUrl(mM_ShareQrCodeActivity));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(mM_ShareQrCodeActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(mM_ShareQrCodeActivity.startPage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
            // Same steps as action 1.
            case 3:
                String str4 = MM_ShareQrCodeActivity.TAG;
                AppUtils.logTestimonialDialogClose("success");
                mM_ShareQrCodeActivity.updateGiftVisibility();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 4:
                // Dismissed before anything else, so the dialog closes even when the activity is
                // no longer alive.
                dialog.dismiss();
                if (AppUtils.isContextAlive(mM_ShareQrCodeActivity)) {
                    // When loadLastSignedInAccount returns false, the rate dialog is scheduled and
                    // nothing else happens.
                    if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(mM_ShareQrCodeActivity)) {
                        String str5 = MM_ShareQrCodeActivity.TAG;
                        mM_ShareQrCodeActivity.scheduleRateDialog();
                        return;
                    }
                    RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                    String str6 = MM_ShareQrCodeActivity.TAG;
                    // The gift dialog appears only when the config flag is on, showRateDialog
                    // returns false and no rate dialog is pending. showRateDialog is called as
                    // part of this test whenever the flag is on.
                    if (!remoteConfigManager.isRateDialogEnabled() || mM_ShareQrCodeActivity.showRateDialog() || mM_ShareQrCodeActivity.rateDialogPending) {
                        return;
                    }
                    mM_ShareQrCodeActivity.showGiftButtonDialog();
                    return;
                }
                return;
            default:
                String str7 = MM_ShareQrCodeActivity.TAG;
                try {
                    if (AppUtils.isActivityAlive(mM_ShareQrCodeActivity)) {
                        // The filter dialog is shown only for a live activity, with
                        // AppCallbacks(16) as its callback; errors are printed and the dialog is
                        // still dismissed.
                        DialogManager.getInstance().showFilter(mM_ShareQrCodeActivity, null, null, new AppCallbacks(16), null);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
