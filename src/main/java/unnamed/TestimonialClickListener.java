package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;

/**
 * The phone home screen's testimonial dialog buttons (the tablet's are HomeTabDialogClickListener).
 * Actions 0 and 2 close the free and pro dialogs, 1 and 3 open the testimonial page from them, and
 * 4 opens it from the back-press dialog.
 */
public final class TestimonialClickListener implements View.OnClickListener {
    public final MM_HomeCardMainActivity activity;
    public final Dialog dialog;
    public final int action;

    public TestimonialClickListener(MM_HomeCardMainActivity activity, Dialog dialog, int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
            case 2:
                AppUtils.logTestimonialDialogClose("home");
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.showStartupDialogs();
                return;
            case 1:
            case 3:
                try {
                    // The flag turns a second tap into a plain dismiss until startupTask clears it.
                    if (!activity.searchClicked) {
                        activity.searchClicked = true;
                        if (activity.searchHandler != null && activity.startupTask != null) {
                            activity.searchHandler.postDelayed(activity.startupTask, 500L);
                        }
                        openTestimonialPage(action == 1 ? "home" : "success");
                        activity.showStartupDialogs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            default:
                openTestimonialPage("backpress");
                if (dialog != null) {
                    dialog.dismiss();
                }
        }
    }

    /**
     * Logs the tap, opens the testimonial page and records today's date and the show count (the
     * total designs plus one).
     */
    private void openTestimonialPage(String from) {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        int launchCount = AppSettings.getInstance().getTotalDesignCount() + 1;
        AppUtils.logTestimonialClick(from);
        try {
            AppUtils.openUrl(activity, AppSettings.getInstance().getTestimonialUrl(activity));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
        AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
        AppSettings.getInstance().setTestimonialShowCount(launchCount);
    }
}
