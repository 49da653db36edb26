/*
 * Rebuilds variable-length packets from input that arrives in chunks. Each packet's 3-byte header
 * and then its body are collected in buffer, and each complete packet goes to output.onPacket.
 * bytesRead, packetLength and compressed carry a partial packet from one consume call to the next.
 * While failed is set, input is discarded until a chunk flagged as a start arrives. format
 * initializes the output and sets failed, so reading begins at a start chunk.
 */
package unnamed;

public final class ChunkedStreamReader implements SampleSink {
    public final PacketSink output;
    public final ByteBuffer2 buffer = new ByteBuffer2(32);

    public int bytesRead;
    public int packetLength;
    public boolean compressed;
    public boolean failed;

    public ChunkedStreamReader(PacketSink output) {
        this.output = output;
    }

    @Override
    public final void markFailed() {
        this.failed = true;
    }

    @Override
    public final void consume(int i, ByteBuffer2 byteBuffer) {
        int nextPayloadLimit;
        // Bit 0 of i marks a start chunk, whose first byte is an offset. nextPayloadLimit is that
        // offset added to the position after reading it: offset 5 read at position 0 gives 6.
        boolean isStart = (i & 1) != 0;

        if (isStart) {
            nextPayloadLimit = byteBuffer.readUnsignedByte() + byteBuffer.position;
        } else {
            nextPayloadLimit = -1;
        }

        // While failed, non-start chunks are dropped whole. A start chunk skips to
        // nextPayloadLimit and restarts with an empty header.
        if (this.failed) {
            if (!isStart) {
                return;
            }
            this.failed = false;
            byteBuffer.setPosition(nextPayloadLimit);
            this.bytesRead = 0;
        }

        while (byteBuffer.bytesLeft() > 0) {
            int read = this.bytesRead;

            if (read < 3) {
                if (read == 0) {
                    // Peeks at the first header byte, then steps back so it is still copied. A 255
                    // there ends processing of this chunk, and failed then waits for the next
                    // start chunk.
                    int peeked = byteBuffer.readUnsignedByte();
                    byteBuffer.setPosition(byteBuffer.position - 1);

                    if (peeked == 255) {
                        this.failed = true;
                        return;
                    }
                }

                int headerBytes = Math.min(byteBuffer.bytesLeft(), 3 - this.bytesRead);
                byteBuffer.readBytes(this.bytesRead, this.buffer.data, headerBytes);
                this.bytesRead += headerBytes;

                if (this.bytesRead != 3) {
                    continue;
                }

                ByteBuffer2 bb = this.buffer;
                bb.setPosition(0);
                bb.setLimit(3);
                bb.skipBytes(1);

                int code = bb.readUnsignedByte();
                int next = bb.readUnsignedByte();
                this.compressed = (code & 128) != 0;

                // The low 4 bits of the second byte and the whole third byte form a 12-bit body
                // length, plus 3 for the header. Example: bytes 0x81, 0x2C give 0x12C + 3 = 303,
                // with compressed set.
                this.packetLength = (((code & 15) << 8) | next) + 3;

                byte[] arr = bb.data;
                if (arr.length < this.packetLength) {
                    // Growth doubles the array but stops at 4098, the largest possible length
                    // (4095 + 3), so the result always holds the packet.
                    int newCapacity = Math.min(
                            4098,
                            Math.max(this.packetLength, arr.length * 2)
                    );
                    bb.ensureCapacity(newCapacity);
                }
            } else {
                int payloadBytes = Math.min(byteBuffer.bytesLeft(), this.packetLength - this.bytesRead);
                byteBuffer.readBytes(this.bytesRead, this.buffer.data, payloadBytes);

                this.bytesRead += payloadBytes;

                if (this.bytesRead != this.packetLength) {
                    continue;
                }

                ByteBuffer2 bb = this.buffer;

                if (this.compressed) {
                    int first = 0, count = this.packetLength, last = -1;
                    // A compressed packet, including its last 4 bytes, must checksum to 0 from an
                    // initial -1. Those 4 bytes are then excluded by the limit. A nonzero result
                    // drops the packet and sets failed.
                    if (ArrayUtils.checksum(first, bb.data, count, last) != 0) {
                        this.failed = true;
                        return;
                    }

                    bb.setLimit(this.packetLength - 4);
                } else {
                    bb.setLimit(this.packetLength);
                }

                bb.setPosition(0);
                this.output.onPacket(this.buffer);
                // Resets the count so the next byte starts a new header.
                this.bytesRead = 0;
            }
        }
    }

    @Override
    public final void format(TrackGroup trackGroup, FormatHolder formatHolder, ImageCompressor compressor) {
        this.output.init(trackGroup, formatHolder, compressor);
        this.failed = true;
    }
}
