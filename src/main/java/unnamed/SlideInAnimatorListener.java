package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * End of a tag row's slide-in (UiTask case 21, kind 3): once the row is in place the list is
 * shown, as for the rows that need no slide.
 */
public final class SlideInAnimatorListener extends AnimatorListenerAdapter {
    public final UiTask task;
    public final int kind;

    public SlideInAnimatorListener(UiTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (task.payload instanceof RecyclerView) {
            ((RecyclerView) task.payload).setVisibility(View.VISIBLE);
        }
    }
}
