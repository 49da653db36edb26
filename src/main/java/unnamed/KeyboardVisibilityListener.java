/*
 * On every global layout pass, compares the root view's height with the bottom of the visible
 * window frame to detect an on-screen keyboard. When the keyboard height changes, it asks
 * FeedbackFragment to scroll to the focused field.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FeedbackFragment fragment;
    public final View rootView;
    public int lastKeypadHeight;

    public KeyboardVisibilityListener(final FeedbackFragment feedbackFragment, final View view) {
        fragment = feedbackFragment;
        rootView = view;
        lastKeypadHeight = 0;
    }

    @Override
    public final void onGlobalLayout() {
        View view = rootView;
        if (view == null) return;
        final Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        final int screenHeight = view.getRootView().getHeight();
        // Example: a root height of 2000 with a visible bottom of 1200 gives 800, which is above
        // the 300 threshold.
        final int keypadHeight = screenHeight - rect.bottom;
        // Treat a change covering more than 15% of the screen as the keyboard
        if ((keypadHeight > 0.15 * screenHeight) && keypadHeight != lastKeypadHeight) {
            FeedbackFragment.scrollToFocusedEditText(fragment, view, keypadHeight);
        }
        // Stored on every pass, so an unchanged keyboard height does not trigger another scroll.
        lastKeypadHeight = keypadHeight;
    }
}
