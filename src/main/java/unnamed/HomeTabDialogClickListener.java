/*
 * Handles clicks on the home screen's testimonial dialogs, with behaviour chosen by the action
 * number given at construction. Actions 0 and 2 log a dismissal and move on to the startup
 * prompts. Actions 1, 3 and 4 open the testimonial URL, save the date and a count to AppSettings,
 * and log a different source label. The default action decides whether to show a paid or free
 * testimonial dialog at all. The branches read and write fields of the tab activity, such as
 * isSearchClicked, launchCount and isFirstHomeVisit.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

public final class HomeTabDialogClickListener implements View.OnClickListener {
    public final MM_HomeCardMainActivityTab tab;
    public final Dialog dialog;
    public final int action;

    public HomeTabDialogClickListener(final MM_HomeCardMainActivityTab mmHomeCardMainActivityTab, final Dialog dialog, final int action) {
        this.action = action;
        tab = mmHomeCardMainActivityTab;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final MM_HomeCardMainActivityTab tab = this.tab;
        final Dialog dialog = this.dialog;
        switch (action) {
            // Actions 0 and 2 do the same thing: log the close with the "home" label, dismiss if a
            // dialog exists, and continue to the startup prompts.
            case 0: {
                AppUtils.logTestimonialDialogClose("home");
                if (null != dialog) dialog.dismiss();
                String str = tab.className;
                tab.showStartupPrompts();
                return;
            }
            case 1: {
                try {
                    // isSearchClicked stops repeated taps from opening the URL twice;
                    // searchRunnable is posted 500 ms later on the tab's handler when both exist.
                    if (!tab.isSearchClicked) {
                        tab.isSearchClicked = true;
                        if (null != tab.searchHandler && null != tab.searchRunnable)
                            tab.searchHandler.postDelayed(tab.searchRunnable, 500L);
                        if (AppUtils.isContextAlive(tab)) {
                            // The stored count is the total design count plus one; with 4 designs,
                            // 5 is saved as the testimonial show count.
                            tab.launchCount = AppSettings.getInstance().getTotalDesignCount() + 1;
                            AppUtils.logTestimonialClick("home");
                            try {
                                AppUtils.openUrl(tab, AppSettings.getInstance().getTestimonialUrl(tab));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(tab, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(tab.launchCount);
                        }
                        tab.showStartupPrompts();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                AppUtils.logTestimonialDialogClose("home");
                if (null != dialog) dialog.dismiss();
                String str = tab.className;
                tab.showStartupPrompts();
                return;
            }
            // Same as action 1 apart from the "success" label passed to the testimonial click log.
            case 3: {
                try {
                    if (!tab.isSearchClicked) {
                        tab.isSearchClicked = true;
                        if (null != tab.searchHandler && null != tab.searchRunnable)
                            tab.searchHandler.postDelayed(tab.searchRunnable, 500L);
                        if (AppUtils.isContextAlive(tab)) {
                            tab.launchCount = AppSettings.getInstance().getTotalDesignCount() + 1;
                            AppUtils.logTestimonialClick("success");
                            try {
                                AppUtils.openUrl(tab, AppSettings.getInstance().getTestimonialUrl(tab));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(tab, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(tab.launchCount);
                        }
                        tab.showStartupPrompts();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
            }
            // Back-press variant: there is no isSearchClicked guard and no startup prompts
            // afterwards, and the dialog is dismissed only when it exists.
            case 4: {
                if (AppUtils.isContextAlive(tab)) {
                    tab.launchCount = AppSettings.getInstance().getTotalDesignCount() + 1;
                    AppUtils.logTestimonialClick("backpress");
                    try {
                        AppUtils.openUrl(tab, AppSettings.getInstance().getTestimonialUrl(tab));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(tab, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                    AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                    AppSettings.getInstance().setTestimonialShowCount(tab.launchCount);
                }
                if (null != dialog) dialog.dismiss();
                return;
            }
            default: {
                dialog.dismiss();
                // The testimonial dialog opens only when ad-free was purchased, the testimonial is
                // due, remote config enables it, this is the first home visit, and the user did
                // not come from the share screen. isFirstHomeVisit is then cleared, so a later
                // default click goes straight to the startup prompts.
                if (AppSettings.getInstance().isPurchaseAdFree() && (AppSettings.getInstance().shouldShowTestimonial() && RemoteConfigManager.getInstance().isTestimonialEnabled()) && tab.isFirstHomeVisit && !tab.isFromShareScreen) {
                    tab.isFirstHomeVisit = false;
                    AppUtils.logTestimonialDialogOpen("home");
                    if (AppSettings.getInstance().isTestimonialPaid())
                        tab.showTestimonialProDialog();
                    else
                        tab.showTestimonialFreeDialog();
                } else {
                    String str = tab.className;
                    tab.showStartupPrompts();
                }
            }
        }
    }
}
