/*
 * Decodes image data into a DecodeResult with the platform ImageDecoder. Source type 0 takes a
 * ByteBuffer, and any other type takes an InputStream, which ByteBufferUtils.fromStream first
 * reads into a buffer. Either way the input is wrapped as an ImageDecoder source and passed to
 * BitmapDecoder.decodeSource, together with the two size arguments and the load options.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteOrStreamImageDecoder implements ResourceDecoderFactory {
    public final BitmapDecoder downsampler;
    public final int sourceType;

    public ByteOrStreamImageDecoder(int i) {
        this.sourceType = i;
        switch (i) {
            case 1:
                this.downsampler = new BitmapDecoder();
                return;
            default:
                this.downsampler = new BitmapDecoder();
                return;
        }
    }

    @Override
    public final boolean handles(Object obj, LoadOptions loadOptions) {
        // Every input is accepted. The cast only checks the runtime type, so an object of the
        // wrong type throws ClassCastException, and otherwise the result is true.
        switch (this.sourceType) {
            case 0:
                obj = (ByteBuffer) obj;
                return true;
            default:
                obj = (InputStream) obj;
                return true;
        }
    }

    @Override
    public final DecodeResult decode(Object obj, int i, int i2, LoadOptions loadOptions) throws IOException {
        ImageDecoder.Source createSource;
        int i3 = this.sourceType;
        switch (i3) {
            case 0:
                createSource = ImageDecoder.createSource((ByteBuffer) obj);
                return this.downsampler.decodeSource(createSource, i, i2, loadOptions);
            default:
                createSource = ImageDecoder.createSource(ByteBufferUtils.fromStream((InputStream) obj));
                return this.downsampler.decodeSource(createSource, i, i2, loadOptions);
        }
    }
}
