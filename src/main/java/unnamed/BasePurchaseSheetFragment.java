package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The base of the purchase sheets (yearly offer, free trial, "looks expensive"): a material
 * bottom sheet whose theme, system bar colours and height the subclass chooses.
 */
public class BasePurchaseSheetFragment extends BottomSheetDialogFragment {

    /**
     * The dialog theme; 0 keeps the default bottom-sheet theme.
     */
    public int getDialogThemeRes() {
        return 0;
    }

    public int getStatusBarColor() {
        return 0;
    }

    public int getNavigationBarColor() {
        return 0;
    }

    /**
     * The sheet height: -1 fills the screen, any other value keeps the sheet's own height.
     */
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The sheet width: -1 fills the window width, any other value keeps the default width.
     */
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * true: the sheet is laid out to the full screen height.
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * true: the sheet opens fully expanded and skips the collapsed state when dragged down.
     */
    public boolean isExpandedOnOpen() {
        return false;
    }

    @Override
    public int getTheme() {
        int theme = getDialogThemeRes();
        return theme != 0 ? theme : super.getTheme();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            if (getStatusBarColor() != 0) {
                window.setStatusBarColor(getStatusBarColor());
            }
            if (getNavigationBarColor() != 0) {
                window.setNavigationBarColor(getNavigationBarColor());
            }
        }
        if (window != null && getDialogWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, window.getAttributes().height);
        }
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null && (getDialogHeight() == ViewGroup.LayoutParams.MATCH_PARENT || isFullScreen())) {
            sheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            sheet.requestLayout();
        }
        if (sheet != null && isExpandedOnOpen()) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
        }
    }
}
