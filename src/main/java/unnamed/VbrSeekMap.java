/*
 * Maps between playback time and byte position in a variable-bit-rate audio stream using an
 * optional table indexed by percent, whose last index is 99. Entry k gives the byte fraction, in
 * 256ths of dataSize, at which k percent of durationUs begins. Without the table, every seek goes
 * to the first frame and every position reads as time 0. Both directions interpolate linearly
 * between neighbouring entries, treating the point after the last entry as 256.
 */
package unnamed;

public final class VbrSeekMap implements SeekMap {
    public final long dataSize;
    public final long durationUs;
    public final long endPosition;
    public final int frameCount;
    public final int headerSize;
    public final long[] seekTable;
    public final long startPosition;

    public VbrSeekMap(long j, int i, long j2, int i2, long j3, long[] jArr) {
        this.startPosition = j;
        this.headerSize = i;
        this.durationUs = j2;
        this.frameCount = i2;
        this.dataSize = j3;
        this.seekTable = jArr;
        // A dataSize of -1 means the length is unknown, and the end position then stays -1 as
        // well.
        this.endPosition = j3 != -1 ? j + j3 : -1L;
    }

    @Override // unnamed.SeekMap
    public final long getEndPosition() {
        return this.endPosition;
    }

    @Override // unnamed.SeekMap
    public final long getFirstFramePosition() {
        // Audio frames begin after headerSize bytes counted from startPosition.
        return this.startPosition + this.headerSize;
    }

    @Override // unnamed.SeekMap
    public final boolean hasSeekTable() {
        return this.seekTable != null;
    }

    @Override // unnamed.SeekMap
    public final long positionToTimeUs(long j) {
        long j2 = j - this.startPosition;
        // Positions inside the header, or any position when there is no table, map to time 0.
        if (!hasSeekTable() || j2 <= this.headerSize) {
            return 0L;
        }
        long[] jArr = this.seekTable;
        AppUtils2.checkStateNotNull(jArr);
        // Position scaled to the 0..256 range of the seek table
        double d = (j2 * 256.0d) / this.dataSize;
        // The index found is the percent step whose segment contains d.
        int iBinarySearchFloor = ArrayUtils.binarySearchFloor(jArr, (long) d, true);
        long j4 = this.durationUs;
        long j5 = iBinarySearchFloor;
        // Times at the two ends of that segment. For example, a 10 s duration and index 40 give 4
        // s and 4.1 s.
        long j6 = (j5 * j4) / 100;
        long j7 = jArr[iBinarySearchFloor];
        long j8 = ((j5 + 1) * j4) / 100;
        long j9 = iBinarySearchFloor == 99 ? 256L : jArr[iBinarySearchFloor + 1];
        double d3 = j7;
        // The fraction of the way through the segment scales its 1 percent span of time. Equal
        // bounds give the segment start.
        return Math.round((j7 == j9 ? 0.0d : (d - d3) / (j9 - d3)) * (j8 - j6)) + j6;
    }

    @Override // unnamed.SeekMap
    public final SeekPoints getSeekPoints(long j) {
        double d;
        if (!hasSeekTable()) {
            SeekPosition seekPosition = new SeekPosition(0L, this.startPosition + this.headerSize);
            return new SeekPoints(seekPosition, seekPosition);
        }
        // Out-of-range times are first clamped into the range 0 to durationUs.
        long jClamp = ArrayUtils.clamp(j, 0L, this.durationUs);
        double d2 = jClamp;
        // Time as a percent. For example, 25.5 percent with entry 60 at index 25 and entry 64 at
        // index 26 gives 60 + 4 × 0.5 = 62 of 256.
        double d3 = (100.0d * d2) / this.durationUs;
        if (d3 <= 0.0d) {
            d = 0.0d;
        } else if (d3 >= 100.0d) {
            d = 256.0d;
        } else {
            int i = (int) d3;
            long[] jArr = this.seekTable;
            AppUtils2.checkStateNotNull(jArr);
            double d4 = jArr[i];
            double d5 = i == 99 ? 256.0d : jArr[i + 1];
            double d6 = i;
            d = ((d5 - d4) * (d3 - d6)) + d4;
        }
        double d7 = d / 256.0d;
        // The byte offset is kept past the header and no later than the last data byte.
        long jClamp2 = ArrayUtils.clamp(Math.round(d7 * this.dataSize), this.headerSize, this.dataSize - 1);
        // The point carries the clamped time, and the same point is used on both sides.
        SeekPosition seekPosition2 = new SeekPosition(jClamp, this.startPosition + jClamp2);
        return new SeekPoints(seekPosition2, seekPosition2);
    }

    @Override // unnamed.SeekMap
    public final int getFrameCount() {
        return this.frameCount;
    }

    @Override // unnamed.SeekMap
    public final long getDurationUs() {
        return this.durationUs;
    }
}
