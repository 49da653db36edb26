package unnamed;

/**
 * A sink of bytes (TextWritableChannel).
 */
public interface ByteSink {
}
