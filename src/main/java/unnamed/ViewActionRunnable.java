package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the soft keyboard for the view. (Kind 0, a material BottomAppBar internal that no caller
 * builds, is left out.)
 */
public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final View targetView;
    
    public ViewActionRunnable(int kind, View targetView) {
        this.kind = kind;
        this.targetView = targetView;
    }
    
    @Override
    public void run() {
        switch (kind) {
            default:
                InputMethodManager imm =
                        (InputMethodManager) targetView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // showSoftInput generally takes effect only when targetView holds focus.
                imm.showSoftInput(targetView, 0);
                break;
        }
    }
}
