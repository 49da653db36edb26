/*
 * Wraps one inner stream extractor and forwards sniffing, reading, seeking, initialisation and
 * release to it, with the kind field choosing how each call is dispatched. The byte-argument
 * constructor sets kind from its argument and always builds a MediaFormatInfo: PNG for type 1 and
 * BMP for any other type. The int constructor fixes kind at 2 and builds either a JPEG
 * MediaFormatInfo or a PassthroughExtractor, depending on bit 0. So kinds 0 and 1 always hold a
 * MediaFormatInfo, which is called directly, and every other kind goes through the interface.
 */
package unnamed;

import java.io.IOException;

public final class ImageExtractor implements StreamExtractor {
    public final StreamExtractor extractor;
    /**
     * Kinds 0 and 1 come only from the byte-argument constructor. Kind 2 comes from the int
     * constructor, or from the byte-argument one when it is passed 2.
     */
    public final int kind;

    /**
     * Only bit 0 is tested, so option 3 also selects JPEG, while option 2 gives the passthrough
     * extractor.
     */
    public ImageExtractor(int option) {
        this.kind = 2;
        // Bit 0 selects the single-sample JPEG extractor
        if ((option & 1) != 0) {
            this.extractor = new MediaFormatInfo(65496, 2, "image/jpeg");
        } else {
            this.extractor = new PassthroughExtractor();
        }
    }

    private final void clearState() {
    }

    /**
     * Any type other than 1 yields the BMP extractor, for example 0 or 7. The byte argument is
     * never read.
     */
    public ImageExtractor(int type, byte unusedFlag) {
        this.kind = type;
        switch (type) {
            case 1:
                this.extractor = new MediaFormatInfo(35152, 2, "image/png");
                return;
            default:
                this.extractor = new MediaFormatInfo(16973, 2, "image/bmp");
                return;
        }
    }

    private final void initState() {
    }

    @Override
    public final int read(StreamInput streamInput, Pw seekPosition) throws IOException {
        // Kind 2 may hold a PassthroughExtractor, so it cannot take the MediaFormatInfo cast and
        // goes through the interface instead.
        switch (this.kind) {
            case 0:
                return ((MediaFormatInfo) this.extractor).read(streamInput, seekPosition);
            case 1:
                return ((MediaFormatInfo) this.extractor).read(streamInput, seekPosition);
            default:
                return this.extractor.read(streamInput, seekPosition);
        }
    }

    @Override
    public final boolean sniff(StreamInput streamInput) throws IOException {
        switch (this.kind) {
            case 0:
                return ((MediaFormatInfo) this.extractor).sniff(streamInput);
            case 1:
                return ((MediaFormatInfo) this.extractor).sniff(streamInput);
            default:
                return this.extractor.sniff(streamInput);
        }
    }

    @Override
    public final void seek(long offset, long timestamp) {
        switch (this.kind) {
            case 0:
                ((MediaFormatInfo) this.extractor).seek(offset, timestamp);
                return;
            case 1:
                ((MediaFormatInfo) this.extractor).seek(offset, timestamp);
                return;
            default:
                this.extractor.seek(offset, timestamp);
                return;
        }
    }

    @Override
    public final void init(kv output) {
        switch (this.kind) {
            case 0:
                ((MediaFormatInfo) this.extractor).init(output);
                return;
            case 1:
                ((MediaFormatInfo) this.extractor).init(output);
                return;
            default:
                this.extractor.init(output);
                return;
        }
    }

    @Override
    public final void release() {
        // Kinds 0 and 1 return without releasing the wrapped MediaFormatInfo. Only other kinds
        // forward release to the inner extractor.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                this.extractor.release();
                return;
        }
    }
}
