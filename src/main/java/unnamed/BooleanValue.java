/*
 * Writes a boolean as the bare ASCII bytes of true or false to a BinaryWriter's output stream, and
 * toString gives the same word. TRUE and FALSE are ready-made shared instances.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A boolean value that writes itself as the literal true or false.
 */
public final class BooleanValue extends BinaryValue {
    public static final byte[] TRUE_BYTES = {'t', 'r', 'u', 'e'};
    public static final byte[] FALSE_BYTES = {'f', 'a', 'l', 's', 'e'};
    public static final BooleanValue TRUE = new BooleanValue(true);
    public static final BooleanValue FALSE = new BooleanValue(false);
    public final boolean value;

    /**
     * Writes four bytes for true and five for false, with no quoting or separator around them. The
     * null return carries no result.
     */
    @Override
    public final Object writeValue(BinaryWriter writer) throws IOException {
        OutputStream output = writer.out;
        if (value) {
            output.write(TRUE_BYTES);
        } else {
            output.write(FALSE_BYTES);
        }
        return null;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

    public BooleanValue(boolean z) {
        value = z;
    }
}
