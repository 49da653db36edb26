/*
 * Pooled lookup key made of a size and a Bitmap.Config; release hands the key back to the pool it
 * was created with, so that pool can hand it out again.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapPoolKey implements PoolableKey {
    public final TypedFactory pool;
    /**
     * size and config are mutable and both feed hashCode and equals, so changing them while the
     * key is stored in a hash-based collection breaks lookups.
     */
    public int size;
    public Bitmap.Config config = null;

    public BitmapPoolKey(TypedFactory typedFactory) {
        this.pool = typedFactory;
    }

    @Override
    public final void release() {
        this.pool.offer(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapPoolKey) {
            BitmapPoolKey bitmapPoolKey = (BitmapPoolKey) obj;
            if (this.size == bitmapPoolKey.size && EqualityUtils.areEqual(this.config, bitmapPoolKey.config)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, size 4 with a null config hashes to 4 * 31 + 0 = 124.
        int i = this.size * 31;
        Bitmap.Config config = this.config;
        return i + (config != null ? config.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return BitmapSizeConfigStrategy.getBitmapString(this.size, this.config);
    }
}
