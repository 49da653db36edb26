/*
 * Combines ByteSource with a readable channel, adding buffer access, byte search and a byte-count
 * request.
 */
package unnamed;

import java.nio.channels.ReadableByteChannel;

public interface BufferedByteSource extends ByteSource, ReadableByteChannel {
    BufferSink buffer();

    long indexOf(ByteSequence bytes);

    boolean request(long byteCount);
}
