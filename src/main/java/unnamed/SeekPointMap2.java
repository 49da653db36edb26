/*
 * Keeps a source, a seek table, a time and a pending position for the Ye0 interface. getPosition
 * reports the pending position once, setPosition picks it from the table by binary search, and
 * getSeekTimeline wraps the source and the time.
 */
package unnamed;

public final class SeekPointMap2 implements Ye0 {
    public Object source;
    public Object seekTable;
    public long timeUs;
    public long position;

    public SeekPointMap2() {
    }

    public SeekPointMap2(String str, byte[] data, long j, long j2) {
        this.source = str;
        this.seekTable = data;
        this.timeUs = j;
        this.position = j2;
    }

    /**
     * Sets position to the data size plus the offset i. For example, 1000 and 8 give 1008.
     */
    public SeekPointMap2(long dataSize, int i) {
        AppUtils2.checkState(this.source == null);
        this.timeUs = dataSize;
        this.position = dataSize + i;
    }

    @Override
    public long getPosition(Nn input) {
        long j = this.position;
        // A pending position is handed out once, encoded as -(position + 2)
        if (j >= 0) {
            this.position = -1L;
            // For example, a position of 100 returns -102 and resets to -1, so every later call
            // returns -1.
            return -(j + 2);
        }
        return -1L;
    }

    @Override
    public SeekTimeline getSeekTimeline() {
        // Requires timeUs to have been set, so it cannot still be -1.
        AppUtils2.checkState(this.timeUs != -1);
        return new SeekTimelineImpl((Rw) this.source, this.timeUs, 1);
    }

    @Override
    public void setPosition(long j) {
        // The table is the long array held in the context field of the MultiTypeHelper stored in
        // seekTable.
        long[] positions = (long[]) ((MultiTypeHelper) this.seekTable).context;
        this.position = positions[ArrayUtils.binarySearch(positions, j, true)];
    }
}
