/*
 * Base class for one animation step with a type, a duration and a mutable progress. The owner sets
 * the raw progress; getInterpolatedProgress maps it through the interpolator, or returns it
 * unchanged when no interpolator was given.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class TimedAnimationStep {
    public final Interpolator interpolator;
    /**
     * Raw, uninterpolated progress; it starts at 0 and setProgress stores it unclamped.
     */
    public float progress;
    public final long duration;
    public final int type;

    public TimedAnimationStep(int i, Interpolator interpolator, long j) {
        this.type = i;
        this.interpolator = interpolator;
        this.duration = j;
    }

    public long getDuration() {
        return this.duration;
    }

    public float getInterpolatedProgress() {
        TimeInterpolator timeInterpolator = this.interpolator;
        return timeInterpolator != null ? timeInterpolator.getInterpolation(this.progress) : this.progress;
    }

    public int getType() {
        return this.type;
    }

    public void setProgress(float f) {
        this.progress = f;
    }
}
