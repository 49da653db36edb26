/*
 * Click handler for the testimonial bottom sheet shown by LookExpensivePurchaseDialog. Either way
 * it closes the sheet and opens the purchase bottom sheet, while recording in AppSettings what the
 * user chose.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;

public final class LookExpensiveTestimonialClickListener implements View.OnClickListener {

    public final LookExpensivePurchaseDialog host;

    public final BottomSheetDialog dialog;
    public final int mode;


    public LookExpensiveTestimonialClickListener(LookExpensivePurchaseDialog host, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LookExpensivePurchaseDialog lookExpensivePurchaseDialog = this.host;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        // Mode 0 is the purchase path. Any other mode logs a close, dismisses the sheet and then
        // shows the purchase sheet, and exceptions from that branch are not caught.
        switch (this.mode) {
            case 0:
                try {
                    if (AppUtils.isContextAlive(lookExpensivePurchaseDialog.activity)) {
                        // The next show count is kept in pendingPlanIndex, so a stored count of 2
                        // is saved back as 3 once the URL attempt finishes.
                        lookExpensivePurchaseDialog.pendingPlanIndex = AppSettings.getInstance().getTestimonialShowCount() + 1;
                        AppUtils.logTestimonialClick("purchase");
                        try {
                            AppUtils.openUrl(lookExpensivePurchaseDialog.activity, AppSettings.getInstance().getTestimonialUrl(lookExpensivePurchaseDialog.activity));
                        } catch (ActivityNotFoundException unused) {
                            // A duration of 1 is Toast.LENGTH_LONG. The date and count below are
                            // still saved after this fallback.
                            Toast.makeText(lookExpensivePurchaseDialog.activity, R.string.err_no_app_found, 1).show();
                        }
                        AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                        AppSettings.getInstance().setTestimonialShowCount(lookExpensivePurchaseDialog.pendingPlanIndex);
                    }
                    // Runs even when the activity is dead; the surrounding catch only prints a
                    // failure, so the sheet below is still dismissed.
                    lookExpensivePurchaseDialog.showPurchaseBottomSheet();
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                break;
            default:
                AppUtils.logTestimonialDialogClose("purchase");
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                lookExpensivePurchaseDialog.showPurchaseBottomSheet();
                break;
        }
    }
}
