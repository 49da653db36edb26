/*
 * Feeds each integer frame of a ValueAnimator into one bound of a ValueRange, then notifies the
 * owner's listener if one is set. The flag picks the bound and owner.reverse mirrors that choice:
 * with reverse false, flag true writes end; with reverse true, flag true writes start.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatedValueUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final boolean flag;
    public final AnimatorHelper owner;
    public final ValueRange target;

    public AnimatedValueUpdater(AnimatorHelper owner, ValueRange target, boolean flag) {
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.getClass();
        // The Integer cast throws ClassCastException unless the animator produces int values.
        int animatedValue = (int) ((Integer) valueAnimator.getAnimatedValue());
        if (!owner.reverse) {
            if (this.flag) {
                target.end = animatedValue;
            } else {
                target.start = animatedValue;
            }
        } else if (this.flag) {
            target.start = animatedValue;
        } else {
            target.end = animatedValue;
        }
        CodecOwner cVar = owner.listener;
        if (cVar != null) {
            cVar.notifyChanged(target);
        }
    }
}
