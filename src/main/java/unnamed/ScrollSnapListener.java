/*
 * Watches a horizontally laid out RecyclerView. After each scroll step it finds the visible item
 * nearest the screen's horizontal centre and posts that position through a PendingTask to the
 * RatioSizeDialog held by carousel.target. When a user drag settles, it posts a delayed task for
 * the list. The public context, layoutManager and carousel fields are read on each callback, and
 * onScrolled does nothing without a live context or a layout manager.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollSnapListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
    public Context context;
    public LinearLayoutManager layoutManager;
    public ImageCategoryHandler carousel;
    /**
     * True from the start of a drag until the list goes idle; an idle state not preceded by a drag
     * posts nothing.
     */
    public boolean scrolling;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.scrolling = true;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && this.scrolling) {
            this.scrolling = false;
            (new Handler(Looper.getMainLooper())).postDelayed(new ActivityTaskB(recyclerView, 29), 110L);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Context context = this.context;
        if (AppUtils.isContextAlive(context) && recyclerView != null) {
            LinearLayoutManager layoutManager = this.layoutManager;
            if (layoutManager != null) {
                ImageCategoryHandler carousel = this.carousel;
                // The shared AppConstants.scrollFlag is cleared on every scroll callback, before
                // the centre search.
                AppConstants.scrollFlag = false;
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                // The count is inclusive: first 3 and last 5 gives 3 children to check, and child
                // 0 is taken to be the first visible item.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition() - firstVisible + 1;
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int screenCenter = dm.widthPixels / 2;
                int minDistance = Integer.MAX_VALUE;
                int targetPosition = 0;

                // Pick the visible child whose edges are closest to the screen centre
                for (int index = 0; index < visibleItemCount; index++) {
                    View child = layoutManager.getChildAt(index);
                    // A null child ends the callback without posting any position.
                    if (child == null) {
                        return;
                    }

                    int childLeft = child.getLeft();
                    int childRight = child.getRight();
                    // Sum of both edge distances. For example, centre 540 and a child spanning 400
                    // to 700 gives 140 + 160 = 300. The smallest sum wins, and with the strict
                    // comparison a tie keeps the earlier child.
                    int distance = Math.abs(childLeft - screenCenter) + Math.abs(childRight - screenCenter);
                    if (minDistance > distance) {
                        targetPosition = index + firstVisible;
                        minDistance = distance;
                    }
                }

                // carousel.target must be a RatioSizeDialog or this cast throws; while it is
                // rotating, no position is posted.
                RatioSizeDialog ratioSizeFragment = (RatioSizeDialog) carousel.target;
                if (!ratioSizeFragment.isRotating) {
                    int unitNone = RatioSizeDialog.UNIT_NONE;
                    View sizeListView = ratioSizeFragment.sizeListView;
                    if (sizeListView != null) {
                        // The PendingTask runs later on the UI thread through the size list's
                        // queue, not inside this scroll callback.
                        sizeListView.post(new PendingTask(targetPosition, 7, carousel));
                    }
                }
            }
        }
    }
}
