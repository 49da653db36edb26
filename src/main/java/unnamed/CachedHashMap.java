/*
 * IdentityMap subclass that memoizes hashCode in cachedHash; each overridden mutator resets the
 * field to 0 before delegating, and hashCode recomputes only while the field is 0.
 */
package unnamed;

// Map that caches its hash code until it is modified
public final class CachedHashMap extends IdentityMap {
    public CachedHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public final void putAll(MapEntry source) {
        cachedHash = 0;
        super.putAll(source);
    }

    @Override
    public final int hashCode() {
        // Zero also means "not computed", so a map whose real hash is 0 is recomputed on every
        // call; the result stays correct either way.
        if (cachedHash == 0) cachedHash = super.hashCode();
        return cachedHash;
    }

    @Override
    public final Object removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public final Object put(Object key, Object value) {
        cachedHash = 0;
        return super.put(key, value);
    }

    /**
     * Public and non-volatile; because it is cleared before each overridden super call, hashCode
     * after any of those mutators computes afresh.
     */
    public int cachedHash;
}
