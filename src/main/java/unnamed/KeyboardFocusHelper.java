/*
 * Shows and hides the soft keyboard for one view held from construction, and pads that view from
 * window insets. showKeyboard picks a target and posts a ViewActionRunnable to it, and
 * hideKeyboard uses the view's window token.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardFocusHelper implements InsetsHandler {
    public final View view;

    public KeyboardFocusHelper(View view) {
        this.view = view;
    }

    public void hideKeyboard() {
        View view = this.view;
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view (or the window's focused view) and shows the soft keyboard for it.
     */
    public void focusView() {
        showKeyboard();
    }

    public void showKeyboard() {
        View viewHolder = this.view;
        if (viewHolder == null) {
            return;
        }

        View target = viewHolder;
        // Text editors, and any view in edit mode, take focus themselves. Otherwise the view
        // already focused in the window is used, with the content view as the fallback when
        // nothing has focus.
        if (viewHolder.isInEditMode() || viewHolder.onCheckIsTextEditor()) {
            viewHolder.requestFocus();
        } else {
            target = viewHolder.getRootView().findFocus();
        }

        if (target == null) {
            target = viewHolder.getRootView().findViewById(android.R.id.content);
        }
        // Nothing is posted unless the chosen view's window has focus.
        if (target == null || !target.hasWindowFocus()) {
            return;
        }

        target.post(new ViewActionRunnable(1, target));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view,
                                   WindowInsetsCompat windowInsets) {
        Insets imeInsets = windowInsets.getInsets(138);
        View target = this.view;
        if (target != null) {
            // Only the bottom padding changes, set to the bottom of the type-138 insets clamped at
            // 0. The insets are returned unchanged.
            target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), Math.max(imeInsets.bottom, 0));
        }
        return windowInsets;
    }
}
