/*
 * One click listener serves the buttons of the home screen's testimonial dialogs, and the action
 * code given to the constructor picks the branch that onClick runs. Codes 0 and 2 log a close,
 * dismiss the dialog and go on with the activity's startup dialogs. Codes 1 and 3 open the
 * testimonial link behind the activity's searchClicked flag, then update the stored show count and
 * date. Code 4 does the same without the flag or the startup chain. Any other code dismisses the
 * dialog and then either opens a testimonial dialog or goes on with the startup chain. All state
 * is shared through the activity's public fields and the AppSettings singleton.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;

public final class HomeDialogClickListener implements View.OnClickListener {

    public final MM_HomeCardMainActivity activity;
    public final Dialog dialog;

    public final int action;
    public HomeDialogClickListener(MM_HomeCardMainActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MM_HomeCardMainActivity a = activity;
        final Dialog finalDialog = dialog;

        // Each case ends in a return, so no branch falls into the next.
        switch (action) {
            case 0: {
                // No/Close Button
                AppUtils.logTestimonialDialogClose("home");
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
                String tag = MM_HomeCardMainActivity.TAG;
                a.showStartupDialogs();
                return;
            }
            case 1: {
                // Positive Button (Yes)
                try {
                    // Debounces repeated taps. The lock is released only by startupTask after
                    // 500 ms; if handler or task is null, nothing here clears it.
                    if (!a.searchClicked) {
                        a.searchClicked = true;
                        if (a.searchHandler != null && a.startupTask != null) {
                            a.searchHandler.postDelayed(a.startupTask, 500L);
                        }
                        if (AppUtils.isContextAlive(a)) {
                            // The count is read before the link opens and saved after it, so each
                            // accepted click adds one: a stored 2 becomes 3. If openUrl throws
                            // anything other than ActivityNotFoundException, the outer catch skips
                            // both saves and the showStartupDialogs call.
                            int testimonialShowCount = AppSettings.getInstance().getTestimonialShowCount() + 1;
                            AppUtils.logTestimonialClick("home");
                            try {
                                // A missing handler app only shows a toast; the date and count
                                // below are still saved.
                                AppUtils.openUrl(a, AppSettings.getInstance().getTestimonialUrl(a));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(a, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(testimonialShowCount);
                        }
                        a.showStartupDialogs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs whether or not the click passed the searchClicked check, so a repeated
                // tap still closes the dialog.
                finalDialog.dismiss();
                return;
            }
            case 2: {
                // No/Close Button
                AppUtils.logTestimonialDialogClose("home");
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
                String tag = MM_HomeCardMainActivity.TAG;
                a.showStartupDialogs();
                return;
            }
            case 3: {
                // Positive Button (Yes)
                try {
                    if (!a.searchClicked) {
                        a.searchClicked = true;
                        if (a.searchHandler != null && a.startupTask != null) {
                            a.searchHandler.postDelayed(a.startupTask, 500L);
                        }
                        if (AppUtils.isContextAlive(a)) {
                            int testimonialShowCount = AppSettings.getInstance().getTestimonialShowCount() + 1;
                            // This branch differs from case 1 only in the "success" label passed
                            // to the click log.
                            AppUtils.logTestimonialClick("success");
                            try {
                                AppUtils.openUrl(a, AppSettings.getInstance().getTestimonialUrl(a));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(a, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                            AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                            AppSettings.getInstance().setTestimonialShowCount(testimonialShowCount);
                        }
                        a.showStartupDialogs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finalDialog.dismiss();
                return;
            }
            case 4:
                // Positive Button (Yes)
                if (AppUtils.isContextAlive(a)) {
                    // Back-press variant: no click lock and no showStartupDialogs call, only the
                    // dismiss.
                    int testimonialShowCount = AppSettings.getInstance().getTestimonialShowCount() + 1;
                    AppUtils.logTestimonialClick("backpress");
                    try {
                        AppUtils.openUrl(a, AppSettings.getInstance().getTestimonialUrl(a));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(a, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                    AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                    AppSettings.getInstance().setTestimonialShowCount(testimonialShowCount);
                }
                // Unlike the other positive branches, this one checks for a null dialog before
                // dismissing it.
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
                return;
            default: {
                // The dialog closes before the testimonial checks, so a testimonial dialog never
                // opens on top of it.
                finalDialog.dismiss();

                // Show the testimonial dialog once when all conditions allow it
                if (AppSettings.getInstance().isPurchaseAdFree() &&
                        AppSettings.shouldShowTestimonial() &&
                        RemoteConfigManager.getInstance().isTestimonialEnabled() &&
                        a.canShowTestimonial &&
                        !a.dialogShowing) {
                    // The flag is cleared before either dialog opens, so while it stays false,
                    // later default clicks skip this branch and go to showStartupDialogs.
                    a.canShowTestimonial = false;
                    AppUtils.logTestimonialDialogOpen("home");

                    // The paid setting picks between the pro and the free testimonial dialog.
                    if (AppSettings.getInstance().isTestimonialPaid()) {
                        a.showTestimonialProDialog();
                    } else {
                        a.showTestimonialFreeDialog();
                    }
                    // When the testimonial is shown, showStartupDialogs is not called from here.
                    return;
                }

                String tag = MM_HomeCardMainActivity.TAG;
                a.showStartupDialogs();
            }
        }
    }
}
