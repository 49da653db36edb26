/*
 * Wraps an output stream, counts every byte passed through, and tracks whether the last write was
 * a line feed from writeNewlineOnce, so repeated calls add only one line break.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CrlfOutputStream extends FilterOutputStream {
    public static final byte[] CRLF_BYTES = {13, 10};
    public static final byte[] LF_BYTES = {10};
    /**
     * Includes the line feeds written by writeNewlineOnce.
     */
    public long bytesWritten;
    public boolean atLineStart;

    @Override
    public final void write(int i) throws IOException {
        this.atLineStart = false;
        this.out.write(i);
        this.bytesWritten++;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        this.atLineStart = false;
        this.out.write(bArr, i, i2);
        this.bytesWritten += (long) i2;
    }

    public final void writeNewlineOnce() throws IOException {
        if (!this.atLineStart) {
            write(LF_BYTES);
            // The flag is set after the write because write(LF_BYTES) goes through write(byte[],
            // int, int), which clears it.
            this.atLineStart = true;
        }
    }

    public CrlfOutputStream(OutputStream outputStream) {
        super(outputStream);
    }
}
