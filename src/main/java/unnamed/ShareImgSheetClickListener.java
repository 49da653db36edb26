package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

/**
 * Single click handler for the share sheet. The mode picks the action, and every branch dismisses
 * the sheet once it is done.
 */
public final class ShareImgSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final MM_ShareImgActivity activity;
    public final BottomSheetDialog dialog;

    public ShareImgSheetClickListener(MM_ShareImgActivity activity, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        MM_ShareImgActivity activity = this.activity;
        // Modes 0 and 2 open the configured link. Mode 1 and any other value run the second
        // option.
        switch (mode) {
            case 0:
                try {
                    // Ignore repeated taps while the action is already running.
                    if (!activity.isCreatingQr) {
                        // The flag stays set until the reset runnable posted below runs, about 500
                        // ms later. With no handler, nothing here clears it.
                        activity.isCreatingQr = true;
                        if (activity.getHandler() != null) {
                            activity.getDismissRunnable();
                            activity.getHandler().postDelayed(activity.getDismissRunnable(), 500L);
                        }
                        if (AppUtils.isContextAlive(activity)) {
                            // The count is raised before the link opens and stored afterwards, so
                            // it is saved even when no app can open the link.
                            int openLinkCount = AppSettings.getInstance().getTestimonialShowCount() + 1;
                            AppUtils.logTestimonialClick("success");
                            try {
                                AppUtils.openUrl(activity, AppSettings.getInstance().getTestimonialUrl(activity));
                            } catch (ActivityNotFoundException e) {
                                // When no app can handle the link, a message is shown and the time
                                // and count below are still recorded.
                                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(openLinkCount);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The sheet is dismissed whether or not the action ran, including on repeated taps
                // and after a logged failure.
                dialog.dismiss();
                return;
            case 1:
                {
                    AppUtils.logTestimonialDialogClose("success");
                    String tag = MM_ShareImgActivity.TAG;
                    activity.updateProButtons();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
            case 2:
                try {
                    if (!activity.isCreatingQr) {
                        activity.isCreatingQr = true;
                        if (activity.getHandler() != null) {
                            activity.getDismissRunnable();
                            activity.getHandler().postDelayed(activity.getDismissRunnable(), 500L);
                        }
                        if (AppUtils.isContextAlive(activity)) {
                            int openLinkCount = AppSettings.getInstance().getTestimonialShowCount() + 1;
                            AppUtils.logTestimonialClick("success");
                            try {
                                AppUtils.openUrl(activity, AppSettings.getInstance().getTestimonialUrl(activity));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(openLinkCount);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
            default:
                {
                    AppUtils.logTestimonialDialogClose("success");
                    String tag = MM_ShareImgActivity.TAG;
                    activity.updateProButtons();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
        }
    }
}
