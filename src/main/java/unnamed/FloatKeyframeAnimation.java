/*
 * Produces a float for a keyframe. A registered valueCallback may supply the value; otherwise the
 * keyframe's start and end are blended with MathUtils.lerp at the keyframe progress. The unboxed
 * start and end floats are cached on the keyframe itself, so later calls skip the casts.
 */
package unnamed;

import java.util.List;

public final class FloatKeyframeAnimation extends BaseKeyframeAnimation {
    @Override
    public final Object getValue(Keyframe keyframe, float keyframeProgress) {
        // Boxes the float so the generic base class can hold it as an Object.
        return Float.valueOf(interpolateValue(keyframe, keyframeProgress));
    }

    public final float getCurrentValue() {
        // Reuses interpolateValue with the keyframe and the progress that the base class's
        // getStartValue and getEndValue return.
        return interpolateValue(getStartValue(), getEndValue());
    }

    public final float interpolateValue(Keyframe keyframe, float keyframeProgress) {
        Object endValue;
        Object startValue = keyframe.startValue;
        if (startValue == null || (endValue = keyframe.endValue) == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PageBinder pageBinder = this.valueCallback;
        if (pageBinder != null) {
            float endFrame = keyframe.endFrame;
            Float startFloat = (Float) startValue;
            Float endFloat = (Float) endValue;
            // A non-null callback result is returned as is, and null falls through to
            // interpolation. Both values must be Float, or the casts throw.
            Float callbackValue = (Float) pageBinder.getValueInternal(keyframe.startFrame, endFrame, startFloat, endFloat, keyframeProgress, getProgress(), this.progress);
            if (callbackValue != null) {
                return callbackValue.floatValue();
            }
        }
        // -3987645.8f marks a cached float value that has not been computed yet
        if (keyframe.startValueFloat == -3987645.8f) {
            keyframe.startValueFloat = ((Float) startValue).floatValue();
        }
        float startValueFloat = keyframe.startValueFloat;
        if (keyframe.endValueFloat == -3987645.8f) {
            keyframe.endValueFloat = ((Float) endValue).floatValue();
        }
        return MathUtils.lerp(startValueFloat, keyframe.endValueFloat, keyframeProgress);
    }

    public FloatKeyframeAnimation(List list) {
        super(list);
    }
}
