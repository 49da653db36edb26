package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

/**
 * One listener class for several dialog buttons, chosen by action. Actions 0 and 2 behave the
 * same, actions 1 and 3 behave the same, and any unknown action shows the filter.
 */
public final class ShareImgDialogClickListener implements View.OnClickListener {

    public final int action;
    public final MM_ShareImgActivity activity;
    public final Dialog dialog;

    public ShareImgDialogClickListener(MM_ShareImgActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        switch (action) {

            case 0:
                try {
                    // actionInProgress blocks repeated taps. This listener never clears it.
                    if (!activity.isCreatingQr) {
                        activity.isCreatingQr = true;
                        if (activity.getHandler() != null) {
                            activity.getDismissRunnable();
                            activity.getHandler().postDelayed(activity.getDismissRunnable(), 500);
                        }
                        if (AppUtils.isContextAlive(activity)) {
                            // The stored count plus one is saved below, so a count of 2 becomes 3.
                            // It is saved even when no app can open the URL, because that error is
                            // caught.
                            int shareCount = AppSettings.getInstance().getTestimonialShowCount() + 1;
                            AppUtils.logTestimonialClick("success");
                            try {
                                AppUtils.openUrl(activity, AppSettings.getInstance().getTestimonialUrl(activity));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(shareCount);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // dialog is dereferenced without a null check, so it must be non-null for this
                // action.
                dialog.dismiss();
                break;

            case 1:
                AppUtils.logTestimonialDialogClose("success");
                // The gift buttons are refreshed before the dialog is dismissed.
                activity.updateProButtons();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;

            case 2:
                try {
                    if (!activity.isCreatingQr) {
                        activity.isCreatingQr = true;
                        if (activity.getHandler() != null) {
                            activity.getDismissRunnable();
                            activity.getHandler().postDelayed(activity.getDismissRunnable(), 500);
                        }
                        if (AppUtils.isContextAlive(activity)) {
                            int shareCount = AppSettings.getInstance().getTestimonialShowCount() + 1;
                            AppUtils.logTestimonialClick("success");
                            try {
                                AppUtils.openUrl(activity, AppSettings.getInstance().getTestimonialUrl(activity));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(shareCount);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;

            case 3:
                AppUtils.logTestimonialDialogClose("success");
                activity.updateProButtons();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;

            case 4:
                // Without a signed-in account, sign-in is requested. A signed-in pro user who is
                // not subscribed and not signing in sees the pro screen. Otherwise nothing more
                // happens.
                dialog.dismiss();
                if (AppUtils.isContextAlive(activity)) {
                    if (!GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity)) {
                        activity.showPicker();
                    } else if (RemoteConfigManager.getInstance().isRateDialogEnabled()) {
                        if (!activity.showRateDialog() && !activity.paywallShown) {
                            activity.showStartupDialogs();
                        }
                    }
                }
                break;

            default:
                try {
                    if (AppUtils.isActivityAlive(activity)) {
                        DialogManager.getInstance().showFilter(activity, new MultiEventListener(this, 7), null, null, null);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;

        }
    }

}
