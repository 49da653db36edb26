package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * kind 0 runs BottomAppBar.p on the view. Any other kind opens the soft keyboard for the view.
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
            case 0:
                BottomAppBar.p(targetView);
                break;
            default:
                InputMethodManager imm =
                        (InputMethodManager) targetView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // showSoftInput generally takes effect only when targetView holds focus.
                imm.showSoftInput(targetView, 0);
                break;
        }
    }
}
