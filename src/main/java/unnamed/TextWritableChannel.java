/*
 * Joins a byte sink and a writable NIO channel, adding string appending that returns the channel
 * for chaining.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface TextWritableChannel extends ByteSink, WritableByteChannel {
    TextWritableChannel appendString(String str);
}
