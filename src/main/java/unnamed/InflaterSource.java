/*
 * Source that inflates compressed bytes from a buffered upstream into the sink's segments with
 * java.util.zip.Inflater. Each read feeds the inflater the upstream's head segment when it needs
 * input, inflates into the sink's writable segment, and skips the upstream bytes the inflater
 * used. It returns as soon as any output is produced. It returns -1 once the inflater is finished
 * or needs a dictionary, and throws EOFException if upstream runs dry first. close ends the
 * inflater and then closes upstream.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements ByteSource {
    public boolean closed;
    public final Inflater inflater;
    public final BufferedSource upstream;
    /**
     * Number of bytes from the current upstream segment that were handed to the inflater and not
     * yet skipped from upstream.
     */
    public int bufferRemaining;

    @Override
    public final Timeout timeout() {
        return this.upstream.source.timeout();
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // closed is set before upstream.close, so a second close returns early even if closing
        // upstream threw.
        this.inflater.end();
        this.closed = true;
        this.upstream.close();
    }

    @Override
    public final long read(BufferSink bufferSink, long j) {
        try {
            // Loops until at least one byte is produced or an end condition returns. A negative
            // count never enters the loop and falls through to the IllegalArgumentException below.
            while (j >= 0L) {
                if (this.closed) {
                    throw new IllegalStateException("closed");
                }
                BufferedSource upstream = this.upstream;
                Inflater inflater = this.inflater;
                long inflated;
                if (j != 0L) {
                    try {
                        Segment head = bufferSink.writableSegment(1);
                        // Caps output to the free room in the 8192-byte segment: with limit 8000
                        // and j 1000, at most 192 bytes are inflated.
                        int min = (int) Math.min(j, 8192 - head.limit);
                        // Input is set only when the inflater has used up its previous input, to
                        // the whole readable range of the upstream head segment.
                        if (inflater.needsInput() && !upstream.exhausted()) {
                            Segment segment = upstream.buffer.head;
                            int limit = segment.limit;
                            int pos = segment.pos;
                            int i = this.bufferRemaining = limit - pos;
                            inflater.setInput(segment.data, pos, i);
                        }
                        int inflate = inflater.inflate(head.data, head.limit, min);
                        int remainingBefore = this.bufferRemaining;
                        // The skip amount is what was handed over minus what the inflater still
                        // holds: with 100 handed over and 40 remaining, upstream skips 60 and
                        // bufferRemaining becomes 40.
                        if (remainingBefore != 0) {
                            // bytes consumed by the inflater since the last call
                            int consumed = remainingBefore - inflater.getRemaining();
                            this.bufferRemaining -= consumed;
                            upstream.skip(consumed);
                        }
                        if (inflate > 0) {
                            head.limit += inflate;
                            long size = bufferSink.size;
                            inflated = inflate;
                            bufferSink.size = size + inflated;
                        } else {
                            // If nothing was inflated and the writable segment is empty, it is
                            // popped and recycled so the sink does not keep an empty segment.
                            if (head.pos == head.limit) {
                                bufferSink.head = head.pop();
                                SegmentPool.recycle(head);
                            }
                            inflated = 0L;
                        }
                    } catch (DataFormatException e) {
                        // Corrupt compressed data reaches callers as an IOException.
                        throw new IOException(e);
                    }
                } else {
                    inflated = 0L;
                }
                if (inflated > 0L) {
                    return inflated;
                }
                // Preset dictionaries are not supported; needing one ends the stream just as a
                // finished inflater does.
                if (inflater.finished() || inflater.needsDictionary()) {
                    return -1L;
                }
                // No output, not finished and no more input means the compressed data was cut
                // short.
                if (upstream.exhausted()) {
                    throw new EOFException("source exhausted prematurely");
                }
            }
            String message = StringConcat.concat("byteCount < 0: ", j);
            throw new IllegalArgumentException(message.toString());
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public InflaterSource(BufferedSource upstream, Inflater inflater) {
        this.upstream = upstream;
        this.inflater = inflater;
    }

}
