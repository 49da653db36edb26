package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Expands the host fragment's bottom sheet once it is shown on a tablet.
 */
public final class EditorBottomSheetShowListener implements DialogInterface.OnShowListener {
   @Override
   public final void onShow(DialogInterface dialogInterface) {
      MenuEditorFragment fragment;
      Dialog dialog;
      // Every variant value runs the same checks and the same expansion.
      switch(this.variant) {
      case 0:
         fragment = this.host;
         dialog = fragment.bottomSheet;
         // Every condition must hold: the sheet is showing, the activity is alive, the device is a
         // tablet and the fragment is added. Otherwise the sheet keeps its default state.
         if (dialog != null && dialog.isShowing() && AppUtils.isContextAlive(fragment.activity) && fragment.bottomSheet != null && AppUtils.isTablet(fragment.activity) && fragment.isAdded()) {
            AppUtils.expandBottomSheet(fragment.activity, fragment.bottomSheet);
            return;
         }
         break;
      default:
         fragment = this.host;
         dialog = fragment.bottomSheet;
         if (dialog != null && dialog.isShowing() && AppUtils.isContextAlive(fragment.activity) && fragment.bottomSheet != null && AppUtils.isTablet(fragment.activity) && fragment.isAdded()) {
            AppUtils.expandBottomSheet(fragment.activity, fragment.bottomSheet);
            return;
         }
      }

   }

   public final int variant;
   public final MenuEditorFragment host;

   public EditorBottomSheetShowListener(MenuEditorFragment host, int variant) {
      this.variant = variant;
      this.host = host;
   }
}
