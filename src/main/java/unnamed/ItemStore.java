/*
 * Lookup of entries by ItemKey, with a shared default CatalogCache.
 */
package unnamed;

public interface ItemStore {
    CatalogCache defaultPool = new CatalogCache(15);

    boolean hasEntry(ItemKey key);

    ByteStreamDecoder getEntry(ItemKey key);

    int indexOf(ItemKey key);
}
