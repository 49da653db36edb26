/*
 * Abstract sink that subclasses implement to write a whole ByteBuffer or a slice of a byte array.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class ByteWriter {
    public abstract void writeBuffer(ByteBuffer buffer) throws IOException;

    public abstract void writeBytes(byte[] bytes, int offset, int length) throws IOException;
}
