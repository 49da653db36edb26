/*
 * Pairs a KeySource with an int size; every instance shares one static ObjectPool.
 */
package unnamed;

public final class CacheKey {
    public static final ObjectPool cachePool = new ObjectPool(20);
    public final int size;
    public final KeySource key;

    public CacheKey(KeySource key, int size) {
        this.key = key;
        this.size = size;
    }
}
