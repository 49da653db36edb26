/*
 * Adapts one Uq decoder to two kinds of source, chosen by the kind field: 0 takes a ByteBuffer and
 * any other value a ParcelFileDescriptor. Method a decides whether a source can be handled. Method
 * b wraps the source in an r5 built with the decoder's d and c fields, then passes it to decoder.a
 * with the requested size and Uq.j.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageDecoderFactory implements hr0 {
    public final int kind;
    public final Uq decoder;

    public ImageDecoderFactory(Uq resourceDecoder, int mode) {
        this.kind = mode;
        this.decoder = resourceDecoder;
    }

    @Override
    public final boolean a(Object obj, ag0 loadOptions) {
        switch (kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // Byte buffers are always accepted.
                return true;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                // Other manufacturers are accepted unless the build fingerprint equals
                // "robolectric".
                if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                    if (!"HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
                        if (!"robolectric".equals(Build.FINGERPRINT)) {
                            return true;
                        }
                        return false;
                    }
                }
                // HUAWEI and HONOR devices only accept files up to 512 MB
                if (parcelFileDescriptor.getStatSize() <= 536870912L) {
                    if (!"robolectric".equals(Build.FINGERPRINT)) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final er0 b(Object obj, int i, int i2, ag0 loadOptions) throws IOException {
        switch (kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                Uq resourceDecoder = decoder;
                return resourceDecoder.a(new r5(byteBuffer, resourceDecoder.d, resourceDecoder.c, 21, false), i, i2, loadOptions, Uq.j);
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                Uq resourceDecoder2 = decoder;
                return resourceDecoder2.a(new r5(parcelFileDescriptor, resourceDecoder2.d, resourceDecoder2.c), i, i2, loadOptions, Uq.j);
        }
    }
}
