package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

/**
 * Back-key handler for a dialog. caseId 0 and 1 log the close as "backpress", and 2 and above log
 * it as "success". Any caseId above 4 uses the default branch.
 */
public final class TestimonialDialogKeyListener implements DialogInterface.OnKeyListener {
    public final int caseId;
    public final Dialog dialog;

    public TestimonialDialogKeyListener(Dialog dialog, int caseId) {
        this.caseId = caseId;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        Dialog dialog = this.dialog;
        switch (this.caseId) {
            case 0:
                String str = MM_HomeCardMainActivity.className;
                // Returning true consumes back, so the dialog's own cancel handling does not also
                // run. Other keys return false and keep their default handling. keyEvent's action
                // is not checked, so any back event delivered here cancels and logs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("backpress");
                    return true;
                }
                return false;
            case 1:
                String str2 = MM_HomeCardMainActivityTab.className;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("backpress");
                    return true;
                }
                return false;
            case 2:
                String str3 = MM_ShareImgActivity.TAG;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("success");
                    return true;
                }
                return false;
            case 3:
                String str4 = MM_ShareImgActivityTab.logTag;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("success");
                    return true;
                }
                return false;
            case 4:
                String str5 = MM_ShareQrCodeActivity.TAG;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("success");
                    return true;
                }
                return false;
            default:
                String str6 = MM_ShareQrCodeActivityTab.TAG;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    AppUtils.logTestimonialDialogClose("success");
                    return true;
                }
                return false;
        }
    }
}
