package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The close button of the phone home screen's back-press testimonial sheet (kind 0 tablet layout,
 * 1 phone layout): closes the sheet and records the close as "backpress", as the back key does
 * (TestimonialBackKeyListener with the same kind).
 */
public final class SheetCloseListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int kind;

    public SheetCloseListener(BottomSheetDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.cancel();
        }
        AppUtils.logTestimonialDialogClose("backpress");
    }
}
