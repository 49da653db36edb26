/*
 * Handles the two buttons of the testimonial bottom sheet. Options 0 and 2 open the testimonial
 * link and record that it was shown; option 1 and any other value log the close and refresh the
 * gift buttons. The activity's createPending flag and the count and date settings are state shared
 * with the activity.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

public final class ShareOptionClickListener implements View.OnClickListener {
   public final int option;
   public final MM_ShareImgActivityTab activity;
   public final BottomSheetDialog dialog;

   public ShareOptionClickListener(MM_ShareImgActivityTab activity, BottomSheetDialog dialog, int option) {
      this.option = option;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (this.option) {
         case 0:
         case 2:
            try {
               // createPending blocks a second tap from opening the link again; the handler's
               // runnable is posted 500 ms later when a handler exists.
               boolean pending = this.activity.createPending;
               if (!pending) {
                  this.activity.createPending = true;
                  if (this.activity.getHandler() != null) {
                     this.activity.getRunnable();
                     this.activity.getHandler().postDelayed(this.activity.getRunnable(), 500L);
                  }

                  if (AppUtils.isContextAlive(this.activity)) {
                     // The stored show count is raised by one, e.g. 2 becomes 3, held in
                     // initialPage and saved below along with today's date.
                     this.activity.initialPage = AppSettings.getInstance().getTestimonialShowCount() + 1;
                     AppUtils.logTestimonialClick("success");
                     try {
                        AppUtils.openUrl(this.activity, AppSettings.getInstance().getTestimonialUrl(this.activity));
                     } catch (ActivityNotFoundException e) {
                        Toast.makeText(this.activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                     }

                     AppSettings.getInstance().setLastTestimonialShowDate(AppUtils.getCurrentDate());
                     AppSettings.getInstance().setTestimonialShowCount(this.activity.initialPage);
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            this.dialog.dismiss();
            break;
         case 1:
         default:
            // The close path logs the event and updates the gift buttons before dismissing, and
            // checks the dialog for null first.
            AppUtils.logTestimonialDialogClose("success");
            String tag = MM_ShareImgActivityTab.logTag;
            this.activity.updateGiftButtons();
            if (this.dialog != null) {
               this.dialog.dismiss();
            }
      }
   }
}
