/*
 * Runs one deferred step on the edit activity, chosen by action. Action 0 builds the preview
 * recycler. Any other value re-enables the edit button, but only if the activity is alive and the
 * button exists.
 */
package unnamed;

import android.view.View;

import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;

public final class TabTask implements Runnable {
   public final int action;
   public final MM_EditActivity_v2Tab tab;

   public TabTask(MM_EditActivity_v2Tab tab, int action) {
      this.action = action;
      this.tab = tab;
   }

   @Override
   public final void run() {
      MM_EditActivity_v2Tab activity = tab;
      switch(action) {
      case 0:
         int zeroValue = MM_EditActivity_v2Tab.INITIAL_STATE;
         activity.setupPreviewRecycler();
         return;
      default:
         if (MM_EditActivity_v2Tab.isActivityAlive(activity)) {
            View editButton = activity.editButton;
            if (editButton != null) {
               editButton.setEnabled(true);
               return;
            }
         }

      }
   }
}
