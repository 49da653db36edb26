/*
 * Decides what a dialog does on a key press. Any key other than back returns false, so normal
 * handling continues, while back returns true so the press stops here. Modes 0, 1, 3 and 4 cancel
 * the dialog and log a close with "home"; modes 2 and 5 dismiss it; modes 6 to 9 only cancel it.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

// Consumes the back key for dialogs; the mode picks the extra work done.
public final class BackKeyListener implements DialogInterface.OnKeyListener {
 /**
  * Picks the branch taken in onKey and is fixed at construction.
  */
 public final int mode;
 public BackKeyListener(int mode) {
  this.mode = mode;
 }
 @Override
 public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
  switch (mode) {
   case 0:
    String unused = MM_HomeCardMainActivity.className;
    if (i != KeyEvent.KEYCODE_BACK) {
     return false;
    }
    dialogInterface.cancel();
    AppUtils.logTestimonialDialogClose("home");
    return true;
   case 1:
    String unused2 = MM_HomeCardMainActivity.className;
    if (i != KeyEvent.KEYCODE_BACK) {
     return false;
    }
    dialogInterface.cancel();
    AppUtils.logTestimonialDialogClose("home");
    return true;
   case 2:
    if (i != KeyEvent.KEYCODE_BACK) {
     return false;
    }
    // Only modes 2 and 5 tolerate a null dialog; the cancel branches call it without a check.
    if (dialogInterface != null) {
     dialogInterface.dismiss();
    }
    return true;
   case 3:
    String unused3 = MM_HomeCardMainActivityTab.className;
    if (i != KeyEvent.KEYCODE_BACK) {
     return false;
    }
    dialogInterface.cancel();
    AppUtils.logTestimonialDialogClose("home");
    return true;
   case 4:
    String unused4 = MM_HomeCardMainActivityTab.className;
    if (i != KeyEvent.KEYCODE_BACK) {
     return false;
    }
    dialogInterface.cancel();
    AppUtils.logTestimonialDialogClose("home");
    return true;
   case 5:
    if (i != KeyEvent.KEYCODE_BACK) {
     return false;
    }
    if (dialogInterface != null) {
     dialogInterface.dismiss();
    }
    return true;
   case 6:
    if (i != KeyEvent.KEYCODE_BACK) {
     return false;
    }
    dialogInterface.cancel();
    return true;
   case 7:
    if (i != KeyEvent.KEYCODE_BACK) {
     return false;
    }
    dialogInterface.cancel();
    return true;
   case 8:
    if (i != KeyEvent.KEYCODE_BACK) {
     return false;
    }
    dialogInterface.cancel();
    return true;
   case 9:
    if (i != KeyEvent.KEYCODE_BACK) {
     return false;
    }
    dialogInterface.cancel();
    return true;
   // An unknown mode still consumes back, so the dialog stays open and the press is not passed on.
   default:
    return i == KeyEvent.KEYCODE_BACK;
  }
 }
}
