package unnamed;

import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One tick of SignupFragment's endless carousels (kind 0 the first list, 1 the second): unless the
 * user is touching the list, it moves by speed pixels along the list's direction, then the next
 * tick is posted 40 ms later. It stops once the fragment is gone.
 */
public final class AutoScrollTask implements Runnable {
    public final SignupFragment fragment;
    public final GridLayoutManager layoutManager;
    public final boolean[] isUserTouching;
    public final int speed;
    public final Handler handler;
    public final int kind;

    public AutoScrollTask(SignupFragment fragment, GridLayoutManager layoutManager, boolean[] isUserTouching, int speed, Handler handler, int kind) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        this.isUserTouching = isUserTouching;
        this.speed = speed;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!fragment.isAdded()) {
            return;
        }
        RecyclerView list = kind == 0 ? fragment.recyclerViewOne : fragment.recyclerViewTwo;
        if (list == null) {
            return;
        }
        if (!isUserTouching[0]) {
            if (layoutManager.canScrollVertically()) {
                list.scrollBy(0, speed);
            } else {
                list.scrollBy(speed, 0);
            }
        }
        handler.postDelayed(this, 40L);
    }
}
