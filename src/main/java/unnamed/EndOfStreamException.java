package unnamed;

import java.io.IOException;

/**
 * The stream a HeaderReader reads ended before the bytes it needed.
 */
public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
