package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The background of RatioSizeDialog's custom size panel (kind 2, on R.id.mainLayout; the panel
 * itself, linearInternal, keeps its own touches): a tap outside the width and height fields
 * closes the soft keyboard and takes the focus off the fields. Kind 1, on the ratio carousel
 * (sizeListView), does the same when the list is touched; the list still scrolls.
 */
public final class MainLayoutTouchListener implements View.OnTouchListener {
    public final RatioSizeDialog dialog;
    public final int kind;

    public MainLayoutTouchListener(RatioSizeDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (dialog.widthInput != null) {
            dialog.widthInput.clearFocus();
        }
        if (dialog.heightInput != null) {
            dialog.heightInput.clearFocus();
        }
        return false;
    }
}
