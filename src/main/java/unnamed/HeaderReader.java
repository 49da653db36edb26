package unnamed;

import java.io.IOException;

/**
 * Reads the header bytes of an image stream: big-endian 16-bit values, single bytes, runs of
 * bytes and skips. A read past the end throws EndOfStreamException.
 */
public interface HeaderReader {
    int getUInt16() throws IOException;

    short getUInt8() throws IOException;

    int read(byte[] buffer, int byteCount) throws IOException;

    long skip(long byteCount) throws IOException;
}
