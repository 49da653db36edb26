/*
 * Runs on every animator frame. The frame's fraction becomes the holder's progress, and the
 * holder's interpolated progress then shapes a fresh insets object built from the start insets.
 * The builder class follows the platform level: 30 and up, 29, or older. Once all nine type bits
 * from 1 to 256 are bound, the new insets go to the dispatcher for the target view, with the
 * holder passed as a one-element list.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

/**
 * Interpolates the insets on each animation frame and dispatches the progress to the target view.
 */
public final class InsetsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final AnimatorParams animationHolder;
    public final gM0 startInsets;
    public final gM0 endInsets;
    public final int typeMask;
    public final View targetView;

    public InsetsAnimationUpdater(AnimatorParams animationHolder, gM0 startInsets,
    gM0 endInsets, int typeMask, View targetView) {
        this.animationHolder = animationHolder;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float animatedFraction = animation.getAnimatedFraction();
        AnimatorParams animationHolder = this.animationHolder;
        animationHolder.animationStep.setProgress(animatedFraction);
        float interpolatedProgress = animationHolder.animationStep.getInterpolatedProgress();

        ModifierSlotBindings insetsBuilder;

        PathInterpolator pathInterpolator = InsetsAnimationDispatcher.pathInterpolator;

        gM0 startInsets = this.startInsets;
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            insetsBuilder = new WindowInsetsBuilderImpl30(startInsets);
        } else if (i >= 29) {
            insetsBuilder = new WindowInsetsBuilderImpl(startInsets);
        } else {
            insetsBuilder = new WindowInsetsBuilderCompat(startInsets);
        }

        // Types outside the mask keep the start insets; types in the mask are interpolated by the progress
        for (int iterator = 1; iterator <= 256; iterator = iterator << 1) {
            if ((this.typeMask & iterator) == 0) {
                insetsBuilder.bindSlots(iterator, startInsets.a.getInsets(iterator));
            } else {
                Insets2 startInsets2 = startInsets.a.getInsets(iterator);
                Insets2 endInsets = this.endInsets.a.getInsets(iterator);
                // Each side passed with the start insets is the start-minus-end difference scaled
                // by the remaining progress, rounded by adding 0.5 and truncating. A left of 100
                // going to 0 at progress 0.25 gives 100 * 0.75 + 0.5 = 75.5, so 75; at progress 1
                // every side is 0.
                Insets2 insetSlots = gM0.e(startInsets2, (int) ((startInsets2.left - endInsets.left) * (1 - interpolatedProgress) + 0.5), (int) ((startInsets2.top - endInsets.top) * (1 - interpolatedProgress)+ 0.5), (int) ((startInsets2.right - endInsets.right) * (1 - interpolatedProgress)+ 0.5), (int) ((startInsets2.bottom - endInsets.bottom) * (1 - interpolatedProgress)+ 0.5));
                insetsBuilder.bindSlots(iterator, insetSlots);
            }
        }
        // Built only after the loop, so it holds the copied and the blended types together.
        gM0 defaults = insetsBuilder.createDefaults();
        List<AnimatorParams> params = Collections.singletonList(this.animationHolder);
        InsetsAnimationDispatcher.dispatchProgress(targetView, defaults, params);
    }
}
