package unnamed;

import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener of the lists that sit inside a scrolling or swiping parent (bottom sheets,
 * pagers): while a finger is on the list, the parent is asked not to intercept the touch, so the
 * list scrolls itself. It never consumes events. kind tells the lists apart.
 */
public final class DisallowInterceptTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final int kind;

    public DisallowInterceptTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        ViewParent parent = recyclerView.getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                parent.requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
}
