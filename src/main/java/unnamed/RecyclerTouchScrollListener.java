/*
 * Stops a RecyclerView scroll that starts from a drag mostly along the axis its layout does not
 * scroll. Touch interception records where the tracked pointer went down and, while no drag is in
 * progress, how far it has moved. onScrollStateChanged reads those deltas when the state turns
 * from idle to dragging. The object must therefore be added as both the item touch listener and
 * the scroll listener of the same RecyclerView. It never intercepts a touch.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTouchScrollListener
        extends androidx.recyclerview.widget.RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {
    public int deltaX = 0;
    public int deltaY = 0;
    /**
     * Start point of the tracked pointer, rounded to whole pixels.
     */
    public int initialX;
    public int initialY;
    public int pointerId;
    public int scrollState =
            RecyclerView.SCROLL_STATE_IDLE;

    @Override
    public void onRequestDisallowInterceptTouchEvent(
            boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
    }

    /**
     * Returns false in every case, so touches continue to the RecyclerView, and this method only
     * records positions.
     */
    @Override
    public boolean onInterceptTouchEvent(
            @NonNull RecyclerView recyclerView,
            @NonNull MotionEvent motionEvent) {
        int actionIndex;
        boolean intercept = false;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.pointerId = motionEvent
                        .getPointerId(0);
                // Adding 0.5 before the cast rounds non-negative coordinates to the nearest pixel:
                // 10.6 becomes 11, and 10.4 becomes 10.
                this.initialX =
                        (int) (motionEvent.getX() + 0.5f);
                this.initialY =
                        (int) (motionEvent.getY() + 0.5f);
                return false;
            // A second finger becomes the tracked pointer, and its landing point becomes the new
            // start.
            case MotionEvent.ACTION_POINTER_DOWN:
                actionIndex = motionEvent.getActionIndex();
                this.pointerId = motionEvent
                        .getPointerId(actionIndex);
                this.initialX =
                        (int) (motionEvent.getX(actionIndex) + 0.5f);
                this.initialY =
                        (int) (motionEvent.getY(actionIndex) + 0.5f);
                return false;
            case MotionEvent.ACTION_MOVE:
                int findPointerIndex =
                        motionEvent.findPointerIndex(this.pointerId);
                // findPointerIndex gives -1 after the tracked pointer lifts. The deltas stop
                // updating once dragging begins, so they describe only the movement before the
                // scroll started.
                if (findPointerIndex >= 0 &&
                        this.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    int x =
                            (int) (motionEvent.getX(findPointerIndex) + 0.5f);
                    int y =
                            (int) (motionEvent.getY(findPointerIndex) + 0.5f);
                    this.deltaX = x - this.initialX;
                    this.deltaY = y - this.initialY;
                }
                return false;
            default:
                return intercept;
        }
    }

    @Override
    public void onScrollStateChanged(
            @NonNull RecyclerView recyclerView, int newState) {
        int prevState = this.scrollState;
        this.scrollState = newState;
        // Acts only on the change from idle to dragging.
        if (prevState == RecyclerView.SCROLL_STATE_IDLE &&
                this.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm != null) {
                boolean horizontalScroll =
                        lm.canScrollHorizontally();
                boolean verticalScroll =
                        lm.canScrollVertically();
                // A layout that scrolls on both axes or on neither has no wrong direction, so it
                // is left alone.
                if (horizontalScroll != verticalScroll) {
                    // In a horizontal list, deltaX 5 with deltaY 20 is mostly vertical and the
                    // scroll is stopped, while deltaX 20 with deltaY 5 continues.
                    if (horizontalScroll &&
                            Math.abs(this.deltaY) > Math.abs(this.deltaX)) {
                        recyclerView.stopScroll();
                    }
                    if (verticalScroll &&
                            Math.abs(this.deltaX) > Math.abs(this.deltaY)) {
                        recyclerView.stopScroll();
                    }
                }
            }
        }
    }
}
