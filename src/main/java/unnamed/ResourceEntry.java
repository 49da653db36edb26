package unnamed;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * An entry with an id, a key, an owner, a set of tags and a list of ranges.
 */
public final class ResourceEntry {
    public final int id;
    public final String key;
    public final TreeSet tags;
    public Owner owner;
    public final ArrayList ranges;

    public ResourceEntry(int id, String key, Owner owner) {
        this.id = id;
        this.key = key;
        this.owner = owner;
        this.tags = new TreeSet();
        this.ranges = new ArrayList();
    }

    /** Returns whether one of the ranges covers the given span; a range length of -1 is open-ended. */
    public final boolean covers(final long start, final long length) {
        for (int i = 0; i < ranges.size(); i++) {
            Range2 range = (Range2)ranges.get(i);
            // An open-ended range covers any start at or after its own start, whatever the length.
            if (range.length == -1L) {
                if (start >= range.start)
                    return true;
            } else if (length != -1L && range.start <= start && start + length <= range.start + range.length) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        // key and owner must be non-null. Ranges are ignored here, and tags are left out of
        // hashCode.
        ResourceEntry that = (ResourceEntry)obj;
        return id == that.id &&
                this.key.equals(that.key) &&
                this.tags.equals(that.tags) &&
                this.owner.equals(that.owner);
    }

    @Override
    public final int hashCode() {
        int result = UiUtils.combineHash(id * 31, 31, this.key);
        // owner is mutable, so changing it alters the hash of an entry already in a hash set.
        return owner.hashCode() + result;
    }
}
