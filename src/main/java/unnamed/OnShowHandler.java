package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens a bottom sheet fully expanded when its dialog is shown, without the collapsed step. On
 * tablets the sheet gets the narrower tablet width (AppUtils.expandBottomSheet). The full-screen
 * sheets (kinds 4 yearly offer, 6 QR code, 9 free trial) also take the whole height.
 */
public final class OnShowHandler implements DialogInterface.OnShowListener {

    public final Fragment fragment;
    public final int kind;

    public OnShowHandler(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (!(dialogInterface instanceof BottomSheetDialog) || !fragment.isAdded()) {
            return;
        }
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        Activity activity = fragment.getActivity();
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        if (kind == 4 || kind == 6 || kind == 9) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            sheet.setLayoutParams(params);
        }
        if (activity != null && AppUtils.isTablet(activity)) {
            AppUtils.expandBottomSheet(activity, dialog);
        }
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
