/*
 * Pairs the entry found at a given index in a Config's entries list with a flags value and a name.
 */
package unnamed;

public final class IndexedEntry {
    public final Entry2 entry;
    public final int flags;
    public final String name;

    public IndexedEntry(Config config, int index, int flags, String name) {
        this.entry = (Entry2) config.entries.get(index);
        this.flags = flags;
        this.name = name;
    }
}
