/*
 * Recognises and reads one of three still-image containers picked by kind: 0 for AVIF, 1 for HEIF
 * (sniffed by the heic brand) and 2 for WebP. sniff inspects twelve bytes of input through one
 * shared four-byte buffer. read, seek and setOutput forward unchanged to a MediaFormatInfo created
 * with the matching image MIME type. release holds nothing and does nothing.
 */
package unnamed;

import java.io.IOException;

public final class ImageFormatExtractor implements ContainerExtractor {
    /**
     * The constructor maps 1 and 2 to their MIME types and any other value to AVIF, while sniff
     * maps 0 and 1 to their brands and any other value to the WebP check, so only 0, 1 and 2 get
     * matching pairs.
     */
    public final int kind;
    /**
     * Four-byte scratch area refilled for each field sniff compares, so it holds only the latest
     * field read.
     */
    public final ByteBuffer2 buffer;
    public final MediaFormatInfo delegate;

    public ImageFormatExtractor(int kind) {
        this.kind = kind;
        // Only the MIME string differs between branches; each returns right after assigning both
        // final fields.
        switch (kind) {
            case 1:
                this.buffer = new ByteBuffer2(4);
                this.delegate = new MediaFormatInfo(-1, -1, "image/heif");
                return;
            case 2:
                this.buffer = new ByteBuffer2(4);
                this.delegate = new MediaFormatInfo(-1, -1, "image/webp");
                return;
            default:
                this.buffer = new ByteBuffer2(4);
                this.delegate = new MediaFormatInfo(-1, -1, "image/avif");
                return;
        }
    }

    private final void reset() {
    }

    private final void prepare() {
    }

    private final void close() {
    }

    @Override
    public final int read(ExtractorDataSource source, EmptyTimeline emptyTimeline) throws IOException {
        // All branches forward identically, so kind affects reading only through the delegate's
        // MIME type.
        switch (this.kind) {
            case 0:
                return this.delegate.read(source, emptyTimeline);
            case 1:
                return this.delegate.read(source, emptyTimeline);
            default:
                return this.delegate.read(source, emptyTimeline);
        }
    }

    @Override
    public final boolean sniff(ExtractorDataSource source) throws IOException {
        boolean matched = false;
        boolean brandMatched;
        ByteBuffer2 byteBuffer2;
        switch (this.kind) {
            // The first four bytes, the ISO box's size field, are skipped unread; the next four
            // must be the box type and the four after that the brand. A wrong box type returns
            // false before the brand is read.
            case 0:
                // 'ftyp' box with the 'avif' brand
                ((ExtractorInput) source).skip(4, false);
                byteBuffer2 = this.buffer;
                byteBuffer2.reset(4);
                ((ExtractorInput) source).readFully(byteBuffer2.data, 0, 4, false);
                if (byteBuffer2.readUnsignedInt() == 1718909296) {
                    byteBuffer2.reset(4);
                    ((ExtractorInput) source).readFully(byteBuffer2.data, 0, 4, false);
                    if (byteBuffer2.readUnsignedInt() == 1635150182) {
                        brandMatched = true;
                    } else {
                        brandMatched = false;
                    }
                } else {
                    brandMatched = false;
                }
                return brandMatched;
            // Same twelve-byte layout as kind 0; only the expected brand value differs.
            case 1:
                // 'ftyp' box with the 'heic' brand
                ((ExtractorInput) source).skip(4, false);
                byteBuffer2 = this.buffer;
                byteBuffer2.reset(4);
                ((ExtractorInput) source).readFully(byteBuffer2.data, 0, 4, false);
                if (byteBuffer2.readUnsignedInt() == 1718909296) {
                    byteBuffer2.reset(4);
                    ((ExtractorInput) source).readFully(byteBuffer2.data, 0, 4, false);
                    if (byteBuffer2.readUnsignedInt() == 1751476579) {
                        brandMatched = true;
                    } else {
                        brandMatched = false;
                    }
                } else {
                    brandMatched = false;
                }
                return brandMatched;
            // WebP layout: the first four bytes are the tag, the next four (the RIFF size field)
            // are skipped, and the last four must be the form type; a wrong tag returns false
            // after reading only four bytes.
            default:
                // 'RIFF' header followed by 'WEBP'
                byteBuffer2 = this.buffer;
                byteBuffer2.reset(4);
                ((ExtractorInput) source).readFully(byteBuffer2.data, 0, 4, false);
                if (byteBuffer2.readUnsignedInt() == 1380533830) {
                    ((ExtractorInput) source).skip(4, false);
                    byteBuffer2.reset(4);
                    ((ExtractorInput) source).readFully(byteBuffer2.data, 0, 4, false);
                    if (byteBuffer2.readUnsignedInt() == 1464156752) {
                        matched = true;
                    }
                }
                return matched;
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        switch (this.kind) {
            case 0:
                this.delegate.seek(position, timeUs);
                return;
            case 1:
                this.delegate.seek(position, timeUs);
                return;
            default:
                this.delegate.seek(position, timeUs);
                return;
        }
    }

    @Override
    public final void setOutput(FormatHolder formatHolder) {
        switch (this.kind) {
            case 0:
                this.delegate.setOutput(formatHolder);
                return;
            case 1:
                this.delegate.setOutput(formatHolder);
                return;
            default:
                this.delegate.setOutput(formatHolder);
                return;
        }
    }

    @Override
    public final void release() {
        // Nothing is held, so every branch returns at once; the delegate is not released here.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
