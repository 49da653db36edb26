/*
 * Serves the bytes of a ByteBuffer, from index 0 up to its limit, to media readers through
 * MediaDataSource. readAt moves the buffer's position on every call, so the position is never
 * preserved between reads.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override
    public final int readAt(long j, byte[] bArr, int i, int i2) {
        ByteBuffer byteBuffer = this.buffer;
        // Returning -1 signals end of stream for any offset at or past the limit.
        if (j >= byteBuffer.limit()) {
            return -1;
        }
        ((Buffer) byteBuffer).position((int) j);
        // Copies at most i2 bytes, and fewer near the end. For example, limit 100, j 90 and i2 32
        // copy and return 10.
        int iMin = Math.min(i2, byteBuffer.remaining());
        byteBuffer.get(bArr, i, iMin);
        return iMin;
    }
}
