package unnamed;

/**
 * Reads ahead in an upstream buffered input without consuming its data, keeping
 * its own position within the upstream buffer (see {@link #segment} and
 * {@link #segmentPos}) and requesting more upstream data as needed.
 */
public final class PeekingSource implements ReadableSource {

    public final BufferedInput upstream;
    public final BufferSink buffer;
    public BufferSegment segment;
    public int segmentPos;
    public long offset;
    public boolean closed;

    public PeekingSource(final BufferedInput upstream) {
        this.upstream = upstream;
        this.buffer = upstream.buffer();

        BufferSegment head = this.buffer.head;
        this.segment = head;
        // -1 while the upstream buffer is empty. read sets the position once data arrives.
        this.segmentPos = head != null ? head.pos : -1;
    }

    @Override
    public IoTimeout timeout() {
        return upstream.timeout();
    }

    // Only marks this source closed; the upstream stays open
    @Override
    public void close() {
        closed = true;
    }

    @Override
    public long read(BufferSink sink, long byteCount) {
        Preconditions2.checkNotNullParameter(sink, "sink");
        // Arguments and the closed state are checked before the upstream state.
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if (closed) throw new IllegalStateException("closed");

        // Fails if the upstream buffer's head has moved since this source last read it
        if ((segment != null)
                && ((segment != buffer.head) || (segmentPos != buffer.head.pos))) {
            throw new IllegalStateException("Peek source is invalid because upstream source was used");
        }
        // Comes after the invalidation check, so even a zero-byte read reports a source that has
        // become invalid.
        if (byteCount == 0) return 0L;

        // Asks upstream to buffer at least one byte beyond what was already peeked. Returns -1 if
        // it cannot.
        if (!upstream.request(offset + 1)) {
            return -1L;
        }

        // Only once we are sure we have enough bytes initialize our members.
        if (segment == null && buffer.head != null) {
            segment = buffer.head;
            segmentPos = buffer.head.pos;
        }

        // Copies at most the bytes buffered past offset. Example: size 100, offset 40 and
        // byteCount 200 copy 60, leaving offset at 100.
        long toCopy = Math.min(byteCount, buffer.size - offset);
        buffer.copyTo(sink, offset, toCopy);
        offset += toCopy;

        return toCopy;
    }
}
