package unnamed;

import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The base of the app's bottom-sheet screens (tag search, photo picker, text effects ...): a
 * material BottomSheetDialogFragment. A sheet whose layout has a cancel row (layCancel) stores it
 * in cancelLayout while building its view; tapping it closes the sheet.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    public LinearLayout cancelLayout;

    @Override
    public void onStart() {
        super.onStart();
        if (cancelLayout != null) {
            cancelLayout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
    }
}
