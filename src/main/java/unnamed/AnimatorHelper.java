/*
 * Builds the animation pieces for a filter-chain transition and lets a caller scrub them by hand.
 * As a BaseAnimator subclass, it makes an empty AnimatorSet with ease-in-out timing. It also makes
 * square bounds around a centre point, and integer slide animators that pass each value through
 * AnimatedValueUpdater. seekTo then maps a 0-1 progress onto the set's children one after another,
 * using the base class's animator and totalDuration.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimatorHelper extends BaseAnimator {

    public final AnimationFrame frame = new AnimationFrame();

    /**
     * Half the side of the square that buildBounds makes; it is read together with centerX and
     * centerY each time bounds are built.
     */
    public int offset;
    public int centerX;
    public int centerY;
    public boolean reverse;

    public AnimatorHelper(GpuFilterChain filterChain) {
        super(filterChain);
    }

    @Override
    public final Animator createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        AccelerateDecelerateInterpolator  accelerateDecelerateInterpolator  = new AccelerateDecelerateInterpolator();
        animatorSet.setInterpolator(accelerateDecelerateInterpolator);
        return animatorSet;
    }

    /**
     * Returns the corners of a square of side 2*offset around (centerX, centerY), and reverse
     * swaps the two corners. With centre (100, 50) and offset 10, forward gives (90, 40, 110, 60)
     * and reverse gives (110, 60, 90, 40). The parameter decides, not the reverse field.
     */
    public final AnimatorBounds buildBounds(boolean reverse) {
        if (reverse){
            return new AnimatorBounds(
                    centerX + offset,
                    centerY + offset,
                    centerX - offset,
                    centerY - offset
            );
        } else {
            return new AnimatorBounds(
                    centerX - offset,
                    centerY - offset,
                    centerX + offset,
                    centerY + offset
            );
        }
    }

    /**
     * Each frame of the int animation goes to a new AnimatedValueUpdater holding this helper, the
     * given frame and the reverse flag.
     */
    public final ValueAnimator createSlideAnimator(int from, int to, long duration, boolean reverse, AnimationFrame animationFrame){
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        AccelerateDecelerateInterpolator  interpolator = new AccelerateDecelerateInterpolator ();
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(new AnimatedValueUpdater(this, animationFrame, reverse));
        return animator;
    }

    /**
     * Returns unchanged when no animator exists yet. The animator must be an AnimatorSet whose
     * children are all ValueAnimators, or the casts throw.
     */
    public AnimatorHelper seekTo(float t){
        Animator animator = this.animator;
        if (animator == null) {
            return this;
        }
        // t is a fraction of the total, and children are filled in order. With children of 300 and
        // 200 ms and t = 0.8 of 500, the 400 ms gives the first child 300 and the second 100. With
        // t = 0.5 the first gets 250 and the second 0.
        long animDuration = (long) (t * this.totalDuration);
        // Spread the play time over the child animators in sequence.
        for (Animator animator2 : ((AnimatorSet) animator).getChildAnimations()) {
            long duration = ((ValueAnimator)animator2).getDuration();
            if (animDuration > duration) {
                animDuration -= duration;
            } else {
                duration = animDuration;
                animDuration = 0;
            }
            ((ValueAnimator) animator2).setCurrentPlayTime(duration);
        }
        return this;
    }
}
