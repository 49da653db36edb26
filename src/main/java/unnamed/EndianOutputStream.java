package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

/**
 * OutputStream that writes ints and shorts in a configurable byte order.
 */
public final class EndianOutputStream extends FilterOutputStream {
    public final OutputStream out;
    public ByteOrder byteOrder;

    /**
     * Creates an EndianOutputStream.
     *
     * @param out the OutputStream being written to
     * @param byteOrder byte order used for multi-byte values
     */
    public EndianOutputStream(OutputStream out, ByteOrder byteOrder) {
        super(out);
        this.out = out;
        this.byteOrder = byteOrder;
    }

    /**
     * Passes the whole array straight to the wrapped stream instead of FilterOutputStream's
     * one-byte-at-a-time loop.
     */
    @Override
    public void write(byte[] data) throws IOException {
        this.out.write(data);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        this.out.write(data, offset, length);
    }

    /**
     * Only the low eight bits of data are written.
     */
    public void writeByte(int data) throws IOException {
        this.out.write(data);
    }

    /**
     * Writes an integer to the {@link OutputStream}
     *
     * @param data integer data to be written
     * @throws IOException if an I/O error occurs
     */
    public void writeInt(int data) throws IOException {
        // For example 0x01020304 is written as 04 03 02 01 little-endian and 01 02 03 04
        // big-endian; a null byteOrder writes nothing.
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            out.write(data & 0x000000FF);
            out.write((data >>> 8) & 0x000000FF);
            out.write((data >>> 16) & 0x000000FF);
            out.write((data >>> 24) & 0x000000FF);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            out.write((data >>> 24) & 0x000000FF);
            out.write((data >>> 16) & 0x000000FF);
            out.write((data >>> 8) & 0x000000FF);
            out.write(data & 0x000000FF);
        }
    }

    /**
     * Writes a short to the {@link OutputStream}
     *
     * @param data short data to be written
     * @throws IOException if an I/O error occurs
     */
    public void writeShort(short data) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // The mask drops the sign extension from promoting the short, so (short)0xABCD gives
            // CD then AB here, AB then CD big-endian.
            out.write(data & 0xFF);
            out.write((data >>> 8) & 0xFF);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            out.write((data >>> 8) & 0xFF);
            out.write(data & 0xFF);
        }
    }
}
