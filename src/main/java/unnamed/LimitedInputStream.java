/*
 * Wraps a stream so that after mark(n) at most n further bytes can be read or skipped, and reset
 * lifts the cap. limit holds the bytes left, with Integer.MIN_VALUE meaning no cap. capToLimit
 * shrinks each request to the limit and reports -1 at zero, and consumeLimit subtracts what was
 * actually taken. Example: after mark(10), read(buf, 0, 16) asks for only 10 bytes; once 10
 * arrive, limit is 0 and reads return -1 until reset.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {

    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(fu dataSource) {
        super(dataSource);
    }

    @Override
    public int available() throws IOException {
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        } else {
            return Math.min(limit, super.available());
        }
    }

    @Override
    public int read() throws IOException {
        if (capToLimit(1L) == -1L) {
            return -1;
        }
        int readResult = super.read();
        consumeLimit(/* bytesConsumed= */ 1);
        return readResult;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        length = (int) capToLimit(length);
        if (length == -1) {
            return -1;
        }
        int bytesRead = super.read(buffer, offset, length);
        consumeLimit(bytesRead);
        return bytesRead;
    }

    @Override
    public long skip(long count) throws IOException {
        count = capToLimit(count);
        if (count == -1L) {
            return 0;
        }
        long bytesSkipped = super.skip(count);
        consumeLimit(bytesSkipped);
        return bytesSkipped;
    }

    public final long capToLimit(long length) {
        if (limit == 0) {
            return -1;
        } else if (limit != Integer.MIN_VALUE && length > limit) {
            length = limit;
        }
        return length;
    }

    public final void consumeLimit(long length) {
        // A count of -1, meaning end of stream, is not subtracted, so the cap stays as it was.
        if (limit != Integer.MIN_VALUE && length != -1L) {
            limit -= (int) length;
        }
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.limit = readLimit;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        this.limit = Integer.MIN_VALUE;
    }

}
