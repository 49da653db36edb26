/*
 * Extends the base timeline with empty start, stop and progress hooks and adds a static helper
 * that appends timing samples to a list of list builders.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class TimelineAnimator extends BaseTimeline {
    /**
     * Gives each non-null builder a sample pairing the sum of all entries with its own entry, so
     * [100, 250] gives both samples a total of 350; jArr needs at least list.size() entries.
     */
    public static void addCumulativeTimes(ArrayList list, long[] jArr) {
        long j = 0;
        for (long j2 : jArr) {
            j += j2;
        }
        for (int i = 0; i < list.size(); i++) {
            ImmutableList.Builder builder = (ImmutableList.Builder) list.get(i);
            if (builder != null) {
                builder.add(new TimeSample(j, jArr[i]));
            }
        }
    }

    public TimelineAnimator(TimelineSource timelineSource, int[] iArr) {
        super(timelineSource, iArr);
    }

    @Override // unnamed.BaseTimeline
    public final void onProgress(float f) {
    }

    @Override // unnamed.BaseTimeline
    public final void onStart() {
    }

    @Override // unnamed.BaseTimeline
    public final void onStop() {
    }
}
