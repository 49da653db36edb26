package unnamed;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * End listener of the screens' entry animations. The share screens' slide-in of the design
 * preview (kinds 1 to 3, YoYo) and the text tools' bottom-row bounce (kind 4) need nothing at
 * their end. For TagSearchFragment, once the
 * suggestion strip has slid down, the user's tag list is laid out again (the same step the
 * fragment posts when the strip is already showing).
 */
public final class AnimationEndListener implements Animator.AnimatorListener, Animation.AnimationListener {
    public final Object target;
    public final int kind;

    public AnimationEndListener(int kind) {
        this(null, kind);
    }

    public AnimationEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (target instanceof TagSearchFragment) {
            TagSearchFragment fragment = (TagSearchFragment) target;
            if (fragment.listAllUserTag != null) {
                fragment.listAllUserTag.post(new DelayedTask(21, fragment, fragment.listAllUserTag));
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
