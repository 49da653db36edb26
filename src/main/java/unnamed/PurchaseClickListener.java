/*
 * Handles taps on a testimonial prompt shown over PremiumFragment. Mode 0 and any unknown mode log
 * a close with "purchase", dismiss the dialog and show the fragment's fullscreen dialog. Modes 1
 * and 2 log a click as "success" or "purchase", open the testimonial link, and record today's date
 * and the next show count. They then show the fullscreen dialog and dismiss the prompt.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.menu.maker.R;

public final class PurchaseClickListener implements View.OnClickListener {
 public final int mode;
 public final PremiumFragment fragment;
 public final Dialog dialog;
 public PurchaseClickListener(PremiumFragment premiumFragment, Dialog dialog2, int i) {
  this.mode = i;
  this.fragment = premiumFragment;
  this.dialog = dialog2;
 }
 @Override
 public final void onClick(View view) {
  PremiumFragment premiumFragment = this.fragment;
  Dialog dialog2 = this.dialog;
  switch (mode) {
   case 0:
    AppUtils.logTestimonialDialogClose("purchase");
    if (dialog2 != null) {
     dialog2.dismiss();
    }
    premiumFragment.showFullscreenDialog();
    return;
   case 1:
    try {
     if (AppUtils.isContextAlive(premiumFragment.activity)) {
      // The count is read before the link attempt and stored after it, so it advances even when no
      // app can open the link: a stored count of 2 becomes 3.
      premiumFragment.pendingIndex = AppSettings.getInstance().getTestimonialShowCount() + 1;
      AppUtils.logTestimonialClick("success");
      try {
       AppUtils.openUrl(premiumFragment.activity, AppSettings.getInstance().getTestimonialUrl(premiumFragment.activity));
      } catch (ActivityNotFoundException unused) {
       Toast.makeText(premiumFragment.activity, R.string.err_no_app_found, 1).show();
      }
      AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
      AppSettings.getInstance().setTestimonialShowCount(premiumFragment.pendingIndex);
     }
     // Runs even when the activity check fails, so the fullscreen dialog follows the tap unless
     // something above threw.
     premiumFragment.showFullscreenDialog();
    } catch (Exception e) {
     e.printStackTrace();
    }
    // Dismissal sits outside the try, so the prompt closes even when the work above throws; that
    // exception is only printed.
    if (dialog2 != null) {
     dialog2.dismiss();
     return;
    }
    return;
   case 2:
    try {
     if (AppUtils.isContextAlive(premiumFragment.activity)) {
      premiumFragment.pendingIndex = AppSettings.getInstance().getTestimonialShowCount() + 1;
      AppUtils.logTestimonialClick("purchase");
      try {
       AppUtils.openUrl(premiumFragment.activity, AppSettings.getInstance().getTestimonialUrl(premiumFragment.activity));
      } catch (ActivityNotFoundException unused2) {
       Toast.makeText(premiumFragment.activity, R.string.err_no_app_found, 1).show();
      }
      AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
      AppSettings.getInstance().setTestimonialShowCount(premiumFragment.pendingIndex);
     }
     premiumFragment.showFullscreenDialog();
    } catch (Exception e2) {
     e2.printStackTrace();
    }
    if (dialog2 != null) {
     dialog2.dismiss();
     return;
    }
    return;
   default:
    AppUtils.logTestimonialDialogClose("purchase");
    if (dialog2 != null) {
     dialog2.dismiss();
    }
    premiumFragment.showFullscreenDialog();
    return;
  }
 }
}
