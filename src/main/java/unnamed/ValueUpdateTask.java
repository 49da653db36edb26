/*
 * Deferred update of an AnimatedDrawable, chosen by action. Action 0 sets the end of the
 * animator's frame range from a progress fraction, 1 sets the start frame, and any other value
 * sets progress directly. Actions 0 and 1 need a loaded composition; without one they queue a copy
 * of themselves on the drawable's pendingTasks.
 */
package unnamed;

public final class ValueUpdateTask implements DrawableTask {
    public final int action;
    public final AnimatedDrawable target;
    public final float value;

    public ValueUpdateTask(AnimatedDrawable drawable, float progress, int actionId) {
        this.action = actionId;
        this.target = drawable;
        this.value = progress;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AnimatedDrawable drawable = this.target;
                Composition composition = drawable.composition;
                float progress = this.value;
                if (composition == null) {
                    // Not loaded yet: retry once a composition is set
                    drawable.pendingTasks.add(new ValueUpdateTask(drawable, progress, 0));
                    return;
                } else {
                    float startFrame = composition.startFrame;
                    // Progress maps linearly between the composition's frames. For example, start
                    // 0, end 120 and progress 0.5 give frame 60 as the new maximum, and the
                    // animator's current minimum is kept.
                    float frame = Interpolation.lerp(startFrame, composition.endFrame, progress);
                    FrameAnimator animator = drawable.animator;
                    animator.setFrameRange(animator.minFrame, frame);
                    return;
                }
            case 1:
                AnimatedDrawable startDrawable = this.target;
                Composition startComposition = startDrawable.composition;
                float startProgress = this.value;
                if (startComposition == null) {
                    startDrawable.pendingTasks.add(new ValueUpdateTask(startDrawable, startProgress, 1));
                    return;
                } else {
                    // The cast truncates the interpolated frame, so 30.9 becomes start frame 30.
                    startDrawable.setStartFrame((int) Interpolation.lerp(startComposition.startFrame, startComposition.endFrame, startProgress));
                    return;
                }
            default:
                // There is no composition check here, and setProgress receives the raw value.
                this.target.setProgress(this.value);
                return;
        }
    }
}
