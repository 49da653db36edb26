/*
 * Handles the buttons of dialogs shown on the share screen, chosen by action. Actions 0 and 2 open
 * the testimonial link once, raise the stored show count and save the date. Actions 1 and 3 log a
 * close and refresh the gift buttons. Action 4 leads to Google sign-in, a rate dialog or the gift
 * dialogs, and any other action opens a filter dialog. Every action dismisses the dialog, some
 * only after a null check.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

public final class ShareDialogClickListener implements View.OnClickListener {

    public final int action;
    public final MM_ShareImgActivityTab shareTab;
    public final Dialog dialog;

    public ShareDialogClickListener(MM_ShareImgActivityTab fm, Dialog dialog, int i)
    {
        this.action = i;
        this.shareTab = fm;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        final Dialog dismissDialog;
        MM_ShareImgActivityTab shareTab = this.shareTab;
        dismissDialog = this.dialog;

        switch (this.action) {
            case 0:
                try {
                    // Setting createPending makes repeat taps do nothing, and the activity's
                    // runnable is posted to run 500 ms later.
                    if (!shareTab.createPending) {
                        shareTab.createPending = true;
                        if (shareTab.getHandler() != null) {
                            shareTab.getRunnable();
                            shareTab.getHandler().postDelayed(shareTab.getRunnable(), 500L);
                        }
                        if (AppUtils.isContextAlive(shareTab)) {
                            // initialPage holds the incremented show count until it is saved
                            // below: a stored count of 2 is saved as 3.
                            shareTab.initialPage = AppSettings
                                    .getInstance()
                                    .getTestimonialShowCount() + 1;
                            AppUtils.logTestimonialClick("success");
                            try {
                                // If no app can open the link, a toast is shown, and the date and
                                // count are still saved.
                                AppUtils.openUrl(shareTab, AppSettings.getInstance().getTestimonialUrl(shareTab));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(shareTab, R.string.err_no_app_found,
                                        Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(shareTab.initialPage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Dismissal is outside the try, so the dialog closes even if opening the link
                // threw.
                dismissDialog.dismiss();
                return;


            case 1:
                // Log close, update gift UI, dismiss dialog
                AppUtils.logTestimonialDialogClose("success");
                String closeTag = MM_ShareImgActivityTab.logTag;
                shareTab.updateGiftButtons();
                if (dismissDialog != null) {
                    dismissDialog.dismiss();
                    return;
                }
                return;



            // Same steps as action 0.
            case 2:
                try {
                    if (!shareTab.createPending) {
                        shareTab.createPending = true;
                        if (shareTab.getHandler() != null) {
                            shareTab.getRunnable();
                            shareTab.getHandler().postDelayed(shareTab.getRunnable(), 500L);
                        }
                        if (AppUtils.isContextAlive(shareTab)) {
                            shareTab.initialPage = AppSettings
                                    .getInstance().getTestimonialShowCount() + 1;

                            AppUtils.logTestimonialClick("success");
                            try {
                                AppUtils.openUrl(shareTab, AppSettings.getInstance().getTestimonialUrl(shareTab));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(shareTab, R.string.err_no_app_found,
                                        Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(shareTab.initialPage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismissDialog.dismiss();
                return;


            // Same steps as action 1.
            case 3:
                AppUtils.logTestimonialDialogClose("success");
                String laterTag = MM_ShareImgActivityTab.logTag;
                shareTab.updateGiftButtons();
                if (dismissDialog != null) {
                    dismissDialog.dismiss();
                    return;
                }
                return;


            case 4:
                // The dialog closes before any follow-up sign-in or dialog is started.
                dismissDialog.dismiss();
                if (AppUtils.isContextAlive(shareTab)) {
                    // With no signed-in Google account, sign-in is requested and nothing else
                    // happens.
                    if (!GoogleDriveAuthManager
                            .getInstance()
                            .loadLastSignedInAccount(shareTab)) {
                        String signInTag = MM_ShareImgActivityTab.logTag;
                        shareTab.requestGoogleSignIn();
                        return;
                    } else if (RemoteConfigManager
                            .getInstance()
                            .isRateDialogEnabled()) {
                        String giftTag = MM_ShareImgActivityTab.logTag;
                        boolean showRateDialog = shareTab.showRateDialog();
                        shareTab = this.shareTab;
                        // Gift dialogs appear only when the rate dialog was not shown and no promo
                        // has been shown. With rate dialogs turned off in remote config, nothing
                        // follows sign-in.
                        if (!showRateDialog &&
                                !shareTab.promoShown) {
                            shareTab.showGiftDialogs();
                            return;
                        }
                        return;
                    }
                }
                return;


            default:
                String logTag = MM_ShareImgActivityTab.logTag;
                try {
                    shareTab = this.shareTab;
                    if (AppUtils.isActivityAlive(shareTab)) {
                        // The filter dialog gets a ListenerDispatcher built around this listener.
                        DialogManager.getInstance().showFilter(shareTab,
                                null,
                                new ListenerDispatcher(this, 14), null, null);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // This runs after the try, so the dialog closes even if showing the filter threw.
                dismissDialog.dismiss();
                return;


        }
    }
}
