/*
 * Tracks which keyframe of a list covers a progress value. current caches that keyframe, so
 * containsStrictly searches only when the value leaves its range. containsValue reports whether
 * current and the value match those of its previous call. The FloatRange methods cast the fields
 * to List and Keyframe, so they suit only instances built from a list.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class KeyframeSelector implements FloatRange {
    public final Object keyframes;
    public Object previous;
    public Object current;
    public float fraction;

    public KeyframeSelector(List list) {
        this.fraction = -1.0f;
        this.keyframes = list;
        this.current = keyframeAt(0.0f);
    }

    public KeyframeSelector(Context context) {
        this.fraction = 1;
        this.keyframes = context;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        this.current = activityManager;
        this.previous = new CallbackAdapter(context.getResources().getDisplayMetrics(), 18);
        if (activityManager.isLowRamDevice()) {
            this.fraction = 0.0f;
        }
    }

    /**
     * Returns the keyframe from CrashReporter.getFromEnd(1, list) once f reaches its start, else
     * scans indexes size-2 down to 1 for one other than current whose [start, end) holds f; index
     * 0 is the fallback whatever its range.
     */
    public Keyframe keyframeAt(float f) {
        List list = (List) this.keyframes;
        Keyframe keyframe = (Keyframe) CrashReporter.getFromEnd(1, list);
        if (f >= keyframe.getStartProgress()) {
            return keyframe;
        }
        for (int size = list.size() - 2; size >= 1; size--) {
            keyframe = (Keyframe) list.get(size);
            if (this.current != keyframe && f >= keyframe.getStartProgress() && f < keyframe.getEndProgress()) {
                return keyframe;
            }
        }
        return (Keyframe) list.get(0);
    }

    @Override
    public boolean containsValue(float f) {
        // Example: with current unchanged, a first call with 0.5f records it and returns false; a
        // second call with 0.5f returns true.
        Keyframe keyframe = (Keyframe) this.previous;
        Keyframe keyframe2 = (Keyframe) this.current;
        if (keyframe == keyframe2 && this.fraction == f) {
            return true;
        }
        this.previous = keyframe2;
        this.fraction = f;
        return false;
    }

    @Override
    public Keyframe getSpan() {
        return (Keyframe) this.current;
    }

    @Override
    public boolean containsStrictly(float f) {
        // Inside current's range the answer is whether that keyframe is non-static; outside it,
        // keyframeAt reselects current and the answer is always true.
        Keyframe keyframe = (Keyframe) this.current;
        if (f >= keyframe.getStartProgress() && f < keyframe.getEndProgress()) {
            return !((Keyframe) this.current).isStatic();
        }
        this.current = keyframeAt(f);
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public float getStart() {
        return ((Keyframe) CrashReporter.getFromEnd(1, (List) this.keyframes)).getEndProgress();
    }

    @Override
    public float getEnd() {
        return ((Keyframe) ((List) this.keyframes).get(0)).getStartProgress();
    }
}
