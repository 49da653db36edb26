/*
 * Handles a click on the testimonial prompt of the tablet home screen. When the activity is still
 * alive, it counts the showing, logs the click, opens the testimonial URL and records the date and
 * new count in AppSettings. It then dismisses the bottom sheet. Both kind values run the same
 * steps.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

public final class DismissAndShareClickListener implements View.OnClickListener {

    /** Selects which click body runs. */
    public final int kind;

    /**
     * Activity used as the context for opening the URL and showing the toast; its launchCount
     * carries the new count.
     */
    public final MM_HomeCardMainActivityTab tab;

    /** Sheet dismissed after the click. */
    public final BottomSheetDialog sink;

    public DismissAndShareClickListener(final MM_HomeCardMainActivityTab tab, final BottomSheetDialog sink, final int kind) {
        this.kind = kind;
        this.tab = tab;
        this.sink = sink;
    }

    @Override public final void onClick(final View v) {
        switch (kind) {
            case 0: {
                MM_HomeCardMainActivityTab tab2 = this.tab;
                // Only the bookkeeping and URL launch depend on the activity being alive; the
                // sheet is dismissed either way.
                if (AppUtils.isContextAlive(tab2)) {
                    // The count is the stored count plus one, so a stored 2 becomes 3, and it is
                    // saved back after the URL attempt.
                    tab2.launchCount = AppSettings.getInstance().getTestimonialShowCount() + 1;
                    AppUtils.logTestimonialClick("backpress");
                    try {
                        String string = AppSettings.getInstance().getTestimonialUrl(tab2);
                        AppUtils.openUrl(tab2, string);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(tab2, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                    AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                    AppSettings.getInstance().setTestimonialShowCount(tab2.launchCount);
                }
                BottomSheetDialog sd = this.sink;
                if (sd != null) {
                    sd.dismiss();
                }
                return;
            }
            // Any kind other than 0 runs exactly the same steps as kind 0.
            default: {
                MM_HomeCardMainActivityTab tab2 = this.tab;
                if (AppUtils.isContextAlive(tab2)) {
                    tab2.launchCount = AppSettings.getInstance().getTestimonialShowCount() + 1;
                    AppUtils.logTestimonialClick("backpress");
                    try {
                        String string = AppSettings.getInstance().getTestimonialUrl(tab2);
                        AppUtils.openUrl(tab2, string);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(tab2, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                    AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                    AppSettings.getInstance().setTestimonialShowCount(tab2.launchCount);
                }
                BottomSheetDialog sd = this.sink;
                if (sd != null) {
                    sd.dismiss();
                }
                return;
            }
        }
    }

}
