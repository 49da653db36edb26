package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.EOFException;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Depending on the constructor used, either assembles packets from the
 * segments of pages read from an input, or renders a barcode bitmap.
 */
public final class QrSegmentReader {

    /**
     * The page header while reading packets, or the barcode contents while rendering.
     */
    public Object data;

    /**
     * The packet buffer while reading packets, or the barcode format while rendering.
     */
    public Object payload;

    /**
     * The next segment to read (-1 to read a new page), or the bitmap size while rendering.
     */
    public int segmentIndex;

    /**
     * Whether a whole packet has been read, or whether there is content to render.
     */
    public boolean finished;

    /**
     * Segments counted by the last {@link #sumLacing(int)}, or the margin while rendering.
     */
    public int segmentCount;

    /**
     * Creates a reader for packets.
     */
    public QrSegmentReader() {
        this.data = new PageHeader();
        // This is the starting capacity. readPacket grows it with ensureCapacity when a packet
        // needs more.
        this.payload = new ByteBuffer2(new byte[65025], 0);
        // -1 makes the next read begin with a page header.
        this.segmentIndex = -1;
    }

    /**
     * Creates a renderer for the given content, bitmap size and margin.
     */
    public QrSegmentReader(String content, int size, int margin) {

        this.data = null;

        this.finished = false;

        this.segmentIndex = size;
        this.segmentCount = margin;

        this.payload = null;

        try {
            this.payload = BarcodeFormat.valueOf("");
        } catch (IllegalArgumentException ignored) {
        }

        if (this.payload == null
                || this.payload == BarcodeFormat.QR_CODE) {

            this.payload = BarcodeFormat.QR_CODE;

            if (content != null &&
                    content.length() > 0) {

                this.data = content;
            }

        } else if (content != null &&
                content.length() > 0) {

            this.data = content;
        }

        // Only non-empty content enables rendering. Otherwise renderBitmap returns null.
        this.finished =
                this.data != null &&
                        ((String) this.data).length() > 0;
    }

    /**
     * Sums consecutive lacing values starting at segment {@code start}, stopping
     * after a value below 255 or at the end of the page's segment table.
     * The number of segments read is left in {@link #segmentCount}.
     *
     * @param start starting index within the lacing value array
     * @return total number of bytes of the segments read
     */
    public int sumLacing(final int start) {

        int packetBytes = 0;

        segmentCount = 0;

        final int max = ((PageHeader) data).pageSegments;

        while (true) {

            final int nBlockSegments = segmentCount;

            // A start at or past pageSegments returns 0 with segmentCount 0.
            if (start + nBlockSegments >= max) {
                break;
            }

            final int lacingValue = ((PageHeader) data)
                    .lacingValues[start + nBlockSegments];

            segmentCount++;

            packetBytes += lacingValue;

            // A value of 255 means the packet continues in the next segment. Example: 255, 255, 10
            // from start 0 returns 520 with segmentCount 3.
            if (lacingValue < 255)
                break;
        }

        return packetBytes;
    }

    /**
     *
     * @return a bitmap of the barcode, or null if there is no content
     * @throws WriterException
     */
    public Bitmap renderBitmap() throws WriterException {
        if (!finished)
            return null;

        final String contents = (String) data;

        for (int i = 0; i < contents.length() && contents.charAt(i) <= 0xff; i++) {
        }

        final Map<EncodeHintType, Object> hints =
                new EnumMap<>(EncodeHintType.class);

        hints.put(EncodeHintType.CHARACTER_SET,
                "UTF-8");
        // segmentCount holds the margin passed to the constructor.
        hints.put(EncodeHintType.MARGIN,
                segmentCount);
        hints.put(EncodeHintType.ERROR_CORRECTION,
                ErrorCorrectionLevel.H);

        final MultiFormatWriter writer = new MultiFormatWriter();

        // The requested size is used for both sides. The real size is read back from the matrix
        // rather than assumed.
        final BitMatrix result = writer.encode(contents, (BarcodeFormat) payload,
                segmentIndex, segmentIndex, hints);

        if (result != null) {
            final int width = result.getWidth();
            final int height = result.getHeight();
            // One int per module. A 512x512 matrix needs 262144 ints, about 1 MB.
            final int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                final int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Set modules are opaque black and all other modules opaque white.
                    pixels[offset + x] = result.get(x, y) ? 0xff000000
                            : 0xffffffff;
                }
            }

            final Bitmap bitmap = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0,
                    width, height);

            return bitmap;
        }
        return null;
    }


    /**
     * Reads the next packet into the payload buffer.
     *
     * @param input The input to read the packet from.
     * @return false if the input ended before a whole packet was read
     * @throws IOException If reading the packet caused an exception.
     */
    public boolean readPacket(final PacketInput input)
            throws IOException {
        Checks.checkState(input != null);
        final ByteBuffer2 packet = (ByteBuffer2) payload;
        if (finished) {
            finished = false;
            packet.setPosition(0);
            packet.setLimit(0);
        }
        while (!finished) {
            final PageHeader header = (PageHeader) data;
            // Reads a new page header and segment table. Returns false when the input ends first.
            if (segmentIndex < 0) {
                if (!header.readHeader(input, -1L)
                        || !header.readSegmentTable(input, true)) {
                    return false;
                }
                int bytesToSkip = header.headerSize;
                int firstSegment;

                // When flag bit 0 is set and nothing is buffered, the leading segments up to the
                // first lacing value below 255 are skipped along with the header.
                if ((header.flags & 1) == 1 && packet.limit == 0) {
                    bytesToSkip += sumLacing(0);
                    firstSegment = this.segmentCount;
                } else {
                    firstSegment = 0;
                }
                try {
                    input.skipFully(bytesToSkip, /* allowEndOfInput= */ false);
                } catch (EOFException e) {
                    return false;
                }
                segmentIndex = firstSegment;
            }
            final int size = sumLacing(segmentIndex);
            int nextSegment = segmentIndex + segmentCount;

            // A zero-byte run reads nothing and does not complete the packet.
            if (size > 0) {
                packet.ensureCapacity(packet.limit + size);
                try {
                    input.readFully(
                            packet.data,
                            packet.limit,
                            size,
                            false);
                } catch (EOFException e) {
                    return false;
                }
                packet.setLimit(packet.limit + size);
                // A last lacing value below 255 completes the packet. A value of 255 means it
                // continues on the next page.
                finished = header.lacingValues[nextSegment - 1] != 255;
            }
            // The page is used up, so the next pass reads a new header.
            if (nextSegment == header.pageSegments) {
                nextSegment = -1;
            }
            segmentIndex = nextSegment;
        }
        return true;
    }
}
