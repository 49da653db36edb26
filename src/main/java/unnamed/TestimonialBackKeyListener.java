/*
 * Handles keys on a bottom sheet by consuming only the back key, which cancels the sheet and then
 * logs the close with a label chosen by pageType. Each branch returns handled, which is true only
 * for back, so every other key keeps the dialog's default handling. TestimonialDialogKeyListener
 * logs 2 and 3 as "success", but here 2 and 3 log "backpress". Values 4 and up, and any negative
 * value, log "success" through their own cases or the default branch.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

/**
 * Cancels a bottom sheet on the back key and records how it was closed. pageType selects the
 * label: "backpress" for 0 to 3 and "success" for every other value.
 */
public final class TestimonialBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Fixed for the life of the listener. For example, 1 gives "backpress", 5 gives "success", and
     * 9 falls to the default branch and also gives "success".
     */
    public final int pageType;
    /**
     * This dialog is dereferenced when back arrives, so it must be non-null by then.
     */
    public final BottomSheetDialog dialog;

    public TestimonialBackKeyListener(BottomSheetDialog bottomSheetDialog, int pageType) {
        this.pageType = pageType;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Starts false, so any key other than back returns false from whichever branch runs.
        boolean handled = false;
        BottomSheetDialog dialog = this.dialog;
        switch (this.pageType) {

            case 2:
                String str = MM_HomeCardMainActivityTab.className;
                // Returning true for back keeps the dialog's own back handling from also running.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    handled = true;
                    // cancel rather than dismiss, so a cancel listener set on the sheet also runs
                    // before the close is logged.
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("backpress");
                }
                return handled;

            case 3:
                String str1 = MM_HomeCardMainActivityTab.className;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    handled = true;
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("backpress");
                }
                return handled;

            case 4:
                String str2 = MM_ShareImgActivity.TAG;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    handled = true;
                    dialog.cancel();
                    // From pageType 4 on, the close is logged as "success" instead of "backpress".
                    AppUtils.logTestimonialDialogClose("success");
                }
                return handled;

            case 5:
                String str3 = MM_ShareImgActivityTab.logTag;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    handled = true;
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("success");
                }
                return handled;

            case 6:
                String str4 = MM_ShareQrCodeActivity.TAG;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    handled = true;
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("success");
                }
                return handled;

            case 0:
                String str7 = MM_HomeCardMainActivity.className;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    handled = true;
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("backpress");
                }
                return handled;

            case 1:
                String str6 = MM_HomeCardMainActivity.className;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    handled = true;
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("backpress");
                }
                return handled;

            // Catches 7 and above and every negative pageType.
            default:
                String str5 = MM_ShareQrCodeActivityTab.TAG;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    handled = true;
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("success");
                }
                return handled;
        }
    }
}
