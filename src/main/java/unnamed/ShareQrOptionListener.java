/*
 * Handles clicks on the options of a bottom-sheet dialog in MM_ShareQrCodeActivityTab, with the
 * branch chosen by the action code given at construction. Actions 0 and 2 open the testimonial URL
 * only while the tab's isLoading flag is clear: they set the flag, post the tab's retry runnable
 * 500 ms later, and save the new show count and date. Action 1 and any other code log the dialog
 * close and show the QR preview. Every branch ends by dismissing the dialog.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

public final class ShareQrOptionListener implements View.OnClickListener {
    public final int action;
    public final MM_ShareQrCodeActivityTab tab;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        MM_ShareQrCodeActivityTab tab = this.tab;
        switch (this.action) {
            case 0:
                try {
                    // isLoading is set before anything else, so repeated taps cannot open the URL
                    // again until the flag is cleared.
                    if (!tab.isLoading) {
                        tab.isLoading = true;
                        if (tab.getHandler() != null) {
                            tab.getRetryRunnable();
                            tab.getHandler().postDelayed(tab.getRetryRunnable(), 500);
                        }
                        if (AppUtils.isContextAlive(tab)) {
                            // The stored count is read, incremented and held in sortOrder, then
                            // saved after the URL attempt; for example, a stored count of 2
                            // becomes 3.
                            tab.sortOrder = AppSettings.getInstance().getTestimonialShowCount() + 1;
                            AppUtils.logTestimonialClick("success");
                            try {
                                AppUtils.openUrl(tab, AppSettings.getInstance().getTestimonialUrl(tab));
                            } catch (ActivityNotFoundException unused) {
                                Toast.makeText(tab, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(tab.sortOrder);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
            case 1: {
                AppUtils.logTestimonialDialogClose("success");
                String tag = MM_ShareQrCodeActivityTab.TAG;
                // On this path no URL is opened and the show count stays unchanged.
                tab.showQrPreview();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 2: {
                String tag = MM_ShareQrCodeActivityTab.TAG;
                if (!tab.isLoading) {
                    tab.isLoading = true;
                    if (tab.getHandler() != null) {
                        tab.getRetryRunnable();
                        tab.getHandler().postDelayed(tab.getRetryRunnable(), 500);
                    }
                    if (AppUtils.isContextAlive(tab)) {
                        tab.sortOrder = AppSettings.getInstance().getTestimonialShowCount() + 1;
                        AppUtils.logTestimonialClick("success");
                        AppSettings.getInstance().getTestimonialUrl(tab);
                        try {
                            AppUtils.openUrl(tab, AppSettings.getInstance().getTestimonialUrl(tab));
                        } catch (ActivityNotFoundException unused2) {
                            Toast.makeText(tab, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                        AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                        AppSettings.getInstance().setTestimonialShowCount(tab.sortOrder);
                    }
                }
                dialog.dismiss();
                return;
            }
            default: {
                AppUtils.logTestimonialDialogClose("success");
                String tag = MM_ShareQrCodeActivityTab.TAG;
                tab.showQrPreview();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
        }
    }

    public ShareQrOptionListener(MM_ShareQrCodeActivityTab tab, BottomSheetDialog dialog, int action) {
        this.action = action;
        this.tab = tab;
        this.dialog = dialog;
    }
}
