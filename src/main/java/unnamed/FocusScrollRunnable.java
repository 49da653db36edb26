/*
 * Runs after the keyboard appears and scrolls the form so the focused field ends just above the
 * keyboard. It maps the field's bounds into the scroll view's content coordinates, then shrinks
 * the visible height to the part above the keyboard. It scrolls down only, far enough for the
 * field's bottom to reach the visible bottom.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

/**
 * Posted by FeedbackFragment when the keyboard (keypadHeight pixels) comes up: the form's scroll
 * view scrolls so that the focused field ends above the keyboard.
 */
public final class FocusScrollRunnable implements Runnable {
    public final FeedbackFragment fragment;
    public final View view;
    public final EditText editText;
    public final int keypadHeight;

    public FocusScrollRunnable(FeedbackFragment fragment, View view, EditText editText, int keypadHeight) {
        this.fragment = fragment;
        this.view = view;
        this.editText = editText;
        this.keypadHeight = keypadHeight;
    }

    @Override
    public void run() {
        // The fragment may have been detached by the time the posted runnable runs.
        if (!fragment.isAdded()) {
            return;
        }
        View scrollView = FeedbackFragment.findScrollView(view);
        if (!(scrollView instanceof android.view.ViewGroup) || editText.getParent() == null) {
            return;
        }
        Rect rect = new Rect();
        editText.getDrawingRect(rect);
        try {
            ((android.view.ViewGroup) scrollView).offsetDescendantRectToMyCoords(editText, rect);
        } catch (IllegalArgumentException notDescendant) {
            return;
        }
        int visible = scrollView.getHeight();
        int[] location = new int[2];
        scrollView.getLocationOnScreen(location);
        // Example: root height 2000 and keyboard 800 give screenBottom 1200. A scroll view at y
        // 300 with height 1500 reaches 1800, so visible becomes 900. A field bottom of 1400 then
        // gives target 500.
        int screenBottom = scrollView.getRootView().getHeight() - keypadHeight;
        if (location[1] + visible > screenBottom) {
            visible = Math.max(screenBottom - location[1], 0);
        }
        int target = rect.bottom - visible;
        // The view never scrolls up, so a field that is already visible stays where it is.
        if (target > scrollView.getScrollY()) {
            scrollView.scrollTo(0, target);
        }
    }
}
