/*
 * Signals that a CodedOutputStream writing into a fixed-size byte array ran out of room. Every
 * constructor starts the message with the same fixed text.
 */
package unnamed;

import java.io.IOException;

/**
 * Thrown when attempting to write bytes using an {@code CodedOutputStream}
 * backed by a flat byte array with insufficient space.
 *
 */
public class OutOfSpaceException extends IOException {
    public OutOfSpaceException() {
        super(
                "CodedOutputStream was writing to a flat byte array and ran "
                        + "out of space.");
    }

    /**
     * The caller's message follows the fixed text after ".: ", so the final text reads "...ran out
     * of space.: " and then the message.
     */
    public OutOfSpaceException(String message) {
        super(
                "CodedOutputStream was writing to a flat byte array and ran "
                        + "out of space.: "
                        + message);
    }

    /**
     * Keeps the underlying cause for stack traces, while the message is the fixed text alone.
     */
    public OutOfSpaceException(Throwable cause) {
        super(
                "CodedOutputStream was writing to a flat byte array and ran "
                        + "out of space.",
                cause);
    }

    public OutOfSpaceException(String message, Throwable cause) {
        super(
                "CodedOutputStream was writing to a flat byte array and ran "
                        + "out of space.: "
                        + message,
                cause);
    }

    /**
     * A fixed serialVersionUID keeps serialized instances readable by any build whose ID matches.
     */
    private static final long serialVersionUID = -6947486886997889499L;
}
