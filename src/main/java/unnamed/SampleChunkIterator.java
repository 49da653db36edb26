/*
 * Steps through two tables in step: each advance reads the next offset from sampleStream and, at
 * run boundaries, a new per-chunk count from chunkStream. The constructor reads both counts;
 * callers call advance until it returns false, then read chunkOffset and samplesPerChunk.
 */
package unnamed;

public final class SampleChunkIterator {
    public final ByteBuffer2 chunkStream;
    public final ByteBuffer2 sampleStream;
    public final boolean largeOffsets;
    public final int sampleCount;
    public int chunksRemaining;
    public int currentSample;
    public int nextChunkIndex;
    public int samplesPerChunk;
    public long chunkOffset;

    public SampleChunkIterator(ByteBuffer2 chunkStream, ByteBuffer2 sampleStream, boolean largeOffsets) throws ParserException {
        this.chunkStream = chunkStream;
        this.sampleStream = sampleStream;
        this.largeOffsets = largeOffsets;
        // Both streams are read from byte 12, where each holds its entry count.
        sampleStream.setPosition(12);
        this.sampleCount = sampleStream.readUnsignedIntToInt();
        chunkStream.setPosition(12);
        this.chunksRemaining = chunkStream.readUnsignedIntToInt();
        // This read consumes the first run's start index, so the first advance reads its count
        // next.
        DpConverter.checkCondition("first_chunk must be 1", chunkStream.readInt() == 1);
        // Starting at -1 with nextChunkIndex at 0 makes the first advance land on index 0 and load
        // the first run.
        this.currentSample = -1;
    }

    public final boolean advance() {
        int nextSample = this.currentSample + 1;
        this.currentSample = nextSample;
        if (nextSample == this.sampleCount) {
            return false;
        }
        if (this.largeOffsets) {
            this.chunkOffset = this.sampleStream.readUnsignedLongToLong();
        } else {
            this.chunkOffset = this.sampleStream.readUnsignedInt();
        }
        // At a run boundary, this reads the count, skips 4 bytes, and then reads the next run's
        // 1-based start, stored 0-based. For runs starting at 1 and 3, index 0 loads run one and
        // sets nextChunkIndex to 2. Once no runs remain it is set to -1 and never matches again.
        if (this.currentSample == this.nextChunkIndex) {
            this.samplesPerChunk = this.chunkStream.readUnsignedIntToInt();
            this.chunkStream.skipBytes(4);
            int remaining = this.chunksRemaining - 1;
            this.chunksRemaining = remaining;
            this.nextChunkIndex = remaining > 0 ? this.chunkStream.readUnsignedIntToInt() - 1 : -1;
        }
        return true;
    }
}
