/*
 * Holds a progress value for a list of keyframes and turns it into a value. The constructor picks
 * a keyframe container by list size, setProgress clamps and stores the progress and notifies
 * listeners, and getValue turns the current keyframe's progress into a fraction through its
 * interpolators and hands it to the subclass's getValueForKeyframe or getSplitValue. The last
 * computed value is kept in cachedValue and returned again while no value callback is set, the
 * container's containsValue accepts the linear progress, and isDynamic is false. Subclasses supply
 * getValueForKeyframe and, for keyframes with both x and y interpolators, must override
 * getSplitValue, which otherwise throws.
 */
package unnamed;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class  BaseKeyframeAnimation<K, A> {
    /**
     * Raw list of AnimationListener2 objects; notifyListeners calls each one in the order it was
     * added.
     */
    public final ArrayList listeners = new ArrayList<>(1);
    public final FloatRange keyframes;
    public boolean isDiscrete = false;
    public float progress = 0.0F;
    public Object cachedValue = null;
    /**
     * -1 marks the bound as not yet read; setProgress fills it from keyframes.getEnd() on first
     * use and keeps it from then on.
     */
    public float startProgress = -1.0F;
    /**
     * Same -1 marker; getEndProgress fills it from keyframes.getStart() once and then reuses it.
     */
    public float endProgress = -1.0F;
    public PageBinder<A> valueCallback;

    /**
     * The list must not be null: an empty list gets EmptyKeyframeList, exactly one keyframe gets
     * EditorActionItem, and two or more get KeyframeSelector.
     */
    public BaseKeyframeAnimation(List list) {
        if (list.isEmpty()) {
            this.keyframes = new EmptyKeyframeList(19);
        } else {
            this.keyframes = list.size() == 1 ? new EditorActionItem(list) : new KeyframeSelector(list);
        }
    }

    public final void addUpdateListener(AnimationListener2 listener) {
        this.listeners.add(listener);
    }

    public final Keyframe getCurrentKeyframe() {
        AsyncUpdates mode = ConfigHolder.defaultMode;
        Keyframe keyframe = this.keyframes.getSpan();
        return keyframe;
    }

    public float getEndProgress() {
        if (this.endProgress == -1.0F) {
            this.endProgress = this.keyframes.getStart();
        }

        return this.endProgress;
    }

    public final float getInterpolatedCurrentKeyframeProgress() {
        Keyframe keyframe = this.getCurrentKeyframe();
        // A missing keyframe, a static keyframe or a keyframe without an interpolator all give 0.
        if (keyframe == null || keyframe.isStatic()) {
            return 0.0F;
        } else {
            TimeInterpolator interpolator = keyframe.interpolator;
            return interpolator != null ? interpolator.getInterpolation(this.getLinearCurrentKeyframeProgress()) : 0.0F;
        }
    }

    // Position of the current progress between the start and end of the current keyframe.
    public final float getLinearCurrentKeyframeProgress() {
        if (this.isDiscrete) {
            return 0.0F;
        } else {
            Keyframe keyframe = this.getCurrentKeyframe();
            // Assumes a non-null keyframe. Example: start 0.2, end 0.6 and progress 0.5 give (0.5
            // - 0.2) / (0.6 - 0.2) = 0.75; discrete animations and static keyframes give 0.
            return keyframe.isStatic() ? 0.0F : (this.progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
        }
    }

    public Object getValue() {
        float linearProgress = this.getLinearCurrentKeyframeProgress();
        // The cache is used only when all three hold: no value callback, the container accepts the
        // linear progress, and the subclass is not dynamic.
        if (this.valueCallback == null && this.keyframes.containsValue(linearProgress) && !this.isDynamic()) {
            return this.cachedValue;
        } else {
            Keyframe keyframe = this.getCurrentKeyframe();
            Object value;
            TimeInterpolator xInterpolator = keyframe.xInterpolator;
            TimeInterpolator yInterpolator;
            // Only a keyframe with both x and y interpolators takes the split path, passing each
            // axis its own interpolated fraction; otherwise one interpolated fraction goes to
            // getValueForKeyframe.
            if (xInterpolator != null && (yInterpolator = keyframe.yInterpolator) != null) {
                value = this.getSplitValue(keyframe, linearProgress, xInterpolator.getInterpolation(linearProgress), yInterpolator.getInterpolation(linearProgress));
            } else {
                value = this.getValueForKeyframe(keyframe, this.getInterpolatedCurrentKeyframeProgress());
            }

            // Every recomputed value replaces the cache, so a later cache hit returns the value
            // from the most recent computation.
            this.cachedValue = value;
            return value;
        }
    }

    /**
     * Subclasses return true to make getValue recompute on every call.
     */
    public boolean isDynamic() {
        return false;
    }

    public void notifyListeners() {
        AsyncUpdates mode = ConfigHolder.defaultMode;

        // Listeners are reached by index over the live list, in the order they were added.
        for(int i = 0; i < this.listeners.size(); ++i) {
            ((AnimationListener2)this.listeners.get(i)).onValueChanged();
        }

        mode = ConfigHolder.defaultMode;
    }

    public void setProgress(float progress) {
        AsyncUpdates mode = ConfigHolder.defaultMode;
        FloatRange range = this.keyframes;
        // With an empty container the call is ignored: progress stays as it was and no listener is
        // told.
        if (!range.isEmpty()) {
            if (this.startProgress == -1.0F) {
                this.startProgress = range.getEnd();
            }

            // Progress is clamped into [startProgress, getEndProgress()]; for example, with bounds
            // 0.1 and 0.9, 0.05 becomes 0.1 and 1.2 becomes 0.9.
            if (progress < this.startProgress) {
                if (this.startProgress == -1.0F) {
                    this.startProgress = this.keyframes.getEnd();
                }

                progress = this.startProgress;
            } else if (progress > this.getEndProgress()) {
                progress = this.getEndProgress();
            }

            // An unchanged progress sends nothing; a changed one notifies only when the
            // container's containsStrictly accepts it.
            if (progress != this.progress) {
                this.progress = progress;
                if (range.containsStrictly(progress)) {
                    this.notifyListeners();
                }
            }
        }
    }

    /**
     * Base version throws, so any subclass whose keyframes carry both x and y interpolators must
     * override this.
     */
    public Object getSplitValue(Keyframe keyframe, float linearProgress, float xProgress, float yProgress) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public abstract Object getValueForKeyframe(Keyframe keyframe, float keyframeProgress);

    /**
     * Replaces any earlier callback; while one is set, getValue skips the cache and recomputes on
     * every call.
     */
    public final void setValueCallback(PageBinder<A> callback) {
        PageBinder<A> previous = this.valueCallback;
        if (previous != null) {
            previous.getClass();
        }

        this.valueCallback = callback;
    }
}
