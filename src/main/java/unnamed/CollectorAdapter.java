/*
 * Supplies the per-element step for collectors. The kind chosen at construction decides what the
 * first argument is cast to and how the second argument is added to it.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Range;
import com.google.common.hash.BloomFilter;
import com.google.common.math.Stats;
import com.google.common.math.StatsAccumulator;

import java.util.function.BiConsumer;

/**
 * Accumulator used by collectors; {@code kind} selects the target type.
 */
public final class CollectorAdapter implements BiConsumer {
    /**
     * Values 0 to 6 each have a case. Any other value treats the container as a TextBlock.
     */
    public final int kind;

    public CollectorAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((BloomFilter) obj).put(obj2);
                break;
            case 1:
                ((ImmutableList.Builder) obj).add(obj2);
                break;
            case 2:
                ((ImmutableSet.Builder) obj).add(obj2);
                break;
            case 3:
                ((ImmutableRangeSet.Builder) obj).add((Range) obj2);
                break;
            case 4:
                ((ImmutableSortedSet.Builder) obj).add(obj2);
                break;
            case 5:
                // Merges a second accumulator into the first, which is the shape of a combiner
                // rather than a per-element step.
                StatsAccumulator statsAccumulator = (StatsAccumulator) obj;
                statsAccumulator.addAll((StatsAccumulator) obj2);
                break;
            case 6:
                StatsAccumulator statsAccumulator2 = (StatsAccumulator) obj;
                Stats.a(statsAccumulator2, (Number) obj2);
                break;
            default:
                // Joins text: the tag is appended before every element except the first, and
                // isFirst is cleared afterwards so the next call adds the separator.
                TextBlock textBlock = (TextBlock) obj;
                CharSequence charSequence = (CharSequence) obj2;
                StringBuilder sb = textBlock.buffer;
                CollectionUtils.resetBuffer(sb);
                if (!textBlock.isFirst) {
                    sb.append(textBlock.tag);
                }
                sb.append(charSequence);
                textBlock.isFirst = false;
                break;
        }
    }
}
