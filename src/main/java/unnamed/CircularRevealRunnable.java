/*
 * Plays a circular reveal on one view: when the view is attached, it is made visible and an
 * animator grows a circle from the view's own centre, from radius 0 up to its larger side, over
 * the stored duration.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class CircularRevealRunnable implements Runnable {

    public final View view;

    public final long duration;

    public CircularRevealRunnable(long duration, View view) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public final void run() {
        View view = this.view;
        java.util.Objects.requireNonNull(view, "$this_circularRevealed");
        if (view.isAttachedToWindow()) {
            view.setVisibility(View.VISIBLE);
            int left = view.getLeft();
            int edge = view.getRight();
            // Right minus left is the width, so the centre is relative to the view; for example, a
            // 200 by 100 view centres at (100, 50) and ends at radius 200.
            int horizontalSum = edge - left;
            int top = view.getTop();
            edge = view.getBottom();
            Animator animator = ViewAnimationUtils.createCircularReveal(
                view, horizontalSum / 2, (edge - top) / 2, 0.0F, (float)Math.max(view.getWidth(), view.getHeight())
            );
            animator.setDuration(this.duration);
            animator.start();
        }
    }
}
