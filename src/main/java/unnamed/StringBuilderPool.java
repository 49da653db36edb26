/*
 * Reuses cleared StringBuilders last-in first-out and keeps at most eight idle; when the pool is
 * empty, acquire creates a new builder with capacity 8192 / 8 = 1024.
 */
package unnamed;

import java.util.ArrayDeque;

/** Thread-safe stack of empty StringBuilders (StringUtils.builderPool). */
public final class StringBuilderPool {
    private static final int MAX_IDLE = 8;
    public final ArrayDeque<StringBuilder> idle = new ArrayDeque<>();

    public synchronized StringBuilder acquire() {
        StringBuilder sb = idle.pollFirst();
        return sb != null ? sb : new StringBuilder(StringUtils.MAX_POOLED_LENGTH / 8);
    }

    public synchronized void release(StringBuilder sb) {
        // With eight builders already idle, a further released builder is dropped rather than
        // stored.
        if (sb != null && idle.size() < MAX_IDLE) {
            sb.setLength(0);
            idle.addFirst(sb);
        }
    }
}
