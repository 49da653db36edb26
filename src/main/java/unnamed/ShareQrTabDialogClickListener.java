package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

/**
 * Click handler for several dialog buttons on MM_ShareQrCodeActivityTab. Actions 0 and 2 open the
 * testimonial link, 1 and 3 close the dialog, 4 goes on to the ad flow, and any other value opens
 * the filter dialog.
 */
public final class ShareQrTabDialogClickListener implements View.OnClickListener
{
    public final int action;
    public final MM_ShareQrCodeActivityTab activity;
    public final Dialog dialog;

    public ShareQrTabDialogClickListener(MM_ShareQrCodeActivityTab activity, Dialog dialog,int action)
    {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        MM_ShareQrCodeActivityTab outer = this.activity;
        Dialog dialog2 = this.dialog;
        switch (this.action)
        {
            case 0:
                // loadingStarted lets only the first tap open the link and raise the count. Later
                // taps only dismiss.
                if (!outer.isLoading)
                {
                    outer.isLoading = true;
                    if (outer.getHandler() != null) {
                        outer.getRetryRunnable();
                        // Schedules the retry runnable 500 ms later, only if a handler exists.
                        outer.getHandler().postDelayed(outer.getRetryRunnable(), 500L);
                    }
                    if (AppUtils.isContextAlive(outer))
                    {
                        // The new count is worked out before opening the link and stored after it.
                        // An open that fails with the toast still counts as a showing and records
                        // the current date.
                        outer.sortOrder = AppSettings.getInstance().getTestimonialShowCount() + 1;
                        AppUtils.logTestimonialClick("success");
                        AppSettings.getInstance().getTestimonialUrl(outer);
                        try {
                            AppUtils.openUrl(outer, AppSettings.getInstance().getTestimonialUrl(outer));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(outer, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                        AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                        AppSettings.getInstance().setTestimonialShowCount(outer.sortOrder);
                    }
                }
                // Unlike actions 1 and 3, this dismiss is not null-checked, so dialog must be
                // non-null for actions 0, 2 and 4.
                dialog2.dismiss();
                return;

            case 1:
                AppUtils.logTestimonialDialogClose("success");
                outer.showQrPreview();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;

            case 2:
                // Same flow as action 0, but any other exception is caught and printed so the
                // dismiss below still runs.
                try {
                    if (!outer.isLoading)
                    {
                        outer.isLoading = true;
                        if (outer.getHandler() != null) {
                            outer.getRetryRunnable();
                            outer.getHandler().postDelayed(outer.getRetryRunnable(), 500L);
                        }
                        if (AppUtils.isContextAlive(outer))
                        {
                            outer.sortOrder = AppSettings.getInstance().getTestimonialShowCount() + 1;
                            AppUtils.logTestimonialClick("success");
                            try {
                                AppUtils.openUrl(outer, AppSettings.getInstance().getTestimonialUrl(outer));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(outer, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(outer.sortOrder);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog2.dismiss();
                break;

            case 3:
                AppUtils.logTestimonialDialogClose("success");
                outer.showQrPreview();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;

            case 4:
                // The dialog closes first. Without a signed-in account, ads start loading.
                // Otherwise, when ads are enabled, showAdOrGift runs only if showRatingDialog
                // returns false and the pro dialog has not been shown.
                dialog2.dismiss();
                if (AppUtils.isContextAlive(outer))
                {
                    if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(outer)) {
                        outer.startAdLoad();
                    } else if (RemoteConfigManager.getInstance().isRateDialogEnabled()) {
                        if (!outer.showRatingDialog() && !outer.proDialogShown) {
                            outer.showAdOrGift();
                        }
                    }
                }
                return;

            default:
                // Any throwable is printed and swallowed so the dialog is still dismissed.
                try {
                    if (AppUtils.isActivityAlive(this.activity)) {
                        DialogManager.getInstance().showFilter(this.activity, null, null, null, new AppCallbacks(19));
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;
        }
    }
}
