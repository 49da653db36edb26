/*
 * Each added span goes into a TreeSet ordered by KeyedComparator, and its length is added to a
 * running total. Eviction always takes the set's first element.
 */
package unnamed;

import java.util.TreeSet;

// Tracks the total size of cached spans and evicts queued spans once the size limit is exceeded.
public final class DiskCacheTracker {
    public long currentSize = 0;
    public final TreeSet evictionQueue;

    public DiskCacheTracker() {
        this.evictionQueue = new TreeSet(new KeyedComparator(13));
    }

    public final void trimToSize(MediaCache cacheEvictor, long j) {
        // j is room needed on top of the current total. For example, a total of 52000000 plus j of
        // 500000 gives 52500000, which is over 52428800, so eviction runs. The loop rereads
        // first() on each pass, so it can only make progress if removeSpanLocked drops that span
        // from this queue.
        while (this.currentSize + j > 52428800 && !this.evictionQueue.isEmpty()) {
            CacheSpanEntry span = (CacheSpanEntry) this.evictionQueue.first();
            LocalMediaCache cache = (LocalMediaCache) cacheEvictor;
            synchronized (cache) {
                // Throws if the cache has already been released, so eviction never touches a
                // released cache.
                Checks.checkState(!cache.released);
                cache.removeSpanLocked(span);
            }
        }
    }

    public final void addEntry(LocalMediaCache cacheEvictor, LocalCacheSpan cacheSpan) {
        TreeSet treeSet = this.evictionQueue;
        treeSet.add(cacheSpan);
        this.currentSize += cacheSpan.length;
        // A request of 0 only evicts if the newly added length has already pushed the total past
        // the limit.
        trimToSize(cacheEvictor, 0L);
    }
}
