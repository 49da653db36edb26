package unnamed;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One listener shared by several animations. type picks both the target class and the action: 0, 1
 * and 2 expect a MenuEditorFragment, and any other value does nothing. A mismatched target
 * throws ClassCastException.
 */
public final class AnimationListener implements Animator.AnimatorListener {

    public final Object target;
    public final int type;

    public AnimationListener(Object target, int type){
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // At start, type 0 shows the toolbar, and types 1 and 2 do nothing.
        switch(this.type){
            case 0: {
                MenuEditorFragment fragment = (MenuEditorFragment) this.target;
                View toolBarView = fragment.toolbarLayout;
                if (toolBarView != null) {
                    toolBarView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1:
            case 2:
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // At end, type 1 hides the toolbar and type 2 hides bottomRowLayout with no null check.
        switch(this.type) {
            case 0:
                break;
            case 1: {
                MenuEditorFragment lineaCtrlFragment = (MenuEditorFragment) this.target;
                View toolBarView = lineaCtrlFragment.toolbarLayout;
                if (toolBarView != null) {
                    toolBarView.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                MenuEditorFragment fragment = (MenuEditorFragment) this.target;
                fragment.bottomRowLayout.setVisibility(View.GONE);
                return;
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

}
