/*
 * Orders entries by timestamp and then by index, with equals and hashCode based on the same two
 * fields.
 */
package unnamed;

public final class SortKey implements Comparable {

    public final long timestamp;
    public final int index;

    public SortKey(long timestamp, int index) {
        this.timestamp = timestamp;
        this.index = index;
    }

    @Override
    public int compareTo(Object o) {
        // The cast is unchecked, so comparing with anything that is not a SortKey throws
        // ClassCastException.
        SortKey other = (SortKey) o;
        long otherTimestamp = other.timestamp;
        if (this.timestamp < otherTimestamp) {
            return -1;
        } else if (this.timestamp > otherTimestamp) {
            return 1;
        }
        if (this.index < other.index) {
            return -1;
        } else if (this.index > other.index) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        SortKey other = (o instanceof SortKey) ? (SortKey) o : null;
        return other != null && other.timestamp == this.timestamp && other.index == this.index;
    }

    @Override
    public int hashCode() {
        // Packs both fields into one long before hashing. Example: timestamp 2 and index 3 give (2
        // << 4) + 3 = 35. Different keys can collide, and equals then tells them apart.
        return Long.valueOf((timestamp << 4) + index).hashCode();
    }

    @Override
    public String toString() {
        return ViewHelpers.appendIntThenString(
                new StringBuilder().append(timestamp).append(" "), index, " R");
    }
}
