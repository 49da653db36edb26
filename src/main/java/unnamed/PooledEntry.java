/*
 * Pool-backed holder of a size and head and tail ItemInfo links. obtain reuses a pooled instance,
 * or allocates a new one when the pool returns null.
 */
package unnamed;

public final class PooledEntry {
    public static final ObjectPool pool = new ObjectPool(20);
    public int size;
    public ItemInfo head;
    public ItemInfo tail;

    public static PooledEntry obtain() {
        PooledEntry obj = (PooledEntry) pool.acquire();
        return obj == null ? new PooledEntry() : obj;
    }
}
