package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.menu.maker.R;

/**
 * Buttons of the testimonial dialogs shown by LookExpensivePurchaseDialog. Actions 0 and 3 are
 * "show me": the testimonial page opens, the show count goes up by one and today is stored as the
 * last show date. Actions 1 and 2 are "close". Both log their tap and dismiss the dialog.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final LookExpensivePurchaseDialog owner;
    public final Dialog dialog;
    public final int action;

    public DialogButtonClickListener(LookExpensivePurchaseDialog owner, Dialog dialog, int action) {
        this.owner = owner;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0 || action == 3) {
            Activity activity = owner.activity;
            if (AppUtils.isContextAlive(activity)) {
                int showCount = AppSettings.getInstance().getTestimonialShowCount() + 1;
                AppUtils.logTestimonialClick("purchase");
                try {
                    AppUtils.openUrl(activity, AppSettings.getInstance().getTestimonialUrl(activity));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
                AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                AppSettings.getInstance().setTestimonialShowCount(showCount);
            }
        } else {
            AppUtils.logTestimonialDialogClose("purchase");
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
