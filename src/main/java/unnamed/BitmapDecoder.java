package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

/**
 * A {@link ResourceDecoderFactory} that decodes a {@link Bitmap} either from an
 * {@link ImageDecoder.Source} using {@link ImageDecoder} or from a {@link BitmapHolder}.
 */
public final class BitmapDecoder implements ResourceDecoderFactory {
    /**
     * 0 decodes an ImageDecoder.Source with the default pool. 1 wraps an existing BitmapHolder
     * with the given pool.
     */
    public final int sourceKind;
    public final BitmapPoolApi pool;

    public BitmapDecoder() {
        this.sourceKind = 0;
        pool = new EmptyKeyframeList(22);
    }

    public BitmapDecoder(BitmapPoolApi pool) {
        this.sourceKind = 1;
        this.pool = pool;
    }

    @Override
    public boolean canDecode(Object resource, LoadOptions options) {
        switch (this.sourceKind) {

            case 0:
                // checkSource may reject the resource. Otherwise both kinds accept every input.
                ImageDecoderCompat.checkSource(resource);
                return true;
            default:
                BitmapHolder res = (BitmapHolder) resource;
                return true;

        }
    }

    @Override
    public DecodeResult decode(Object resource, int width, int height, LoadOptions options) throws IOException {
        switch (this.sourceKind) {

            case 0:
                return decodeSource((ImageDecoder.Source) resource, width, height, options);
            default: {
                // Width, height and options are ignored here. The held bitmap is returned at its
                // own size.
                BitmapHolder res = (BitmapHolder) resource;
                Bitmap bitmap = res.getBitmap();
                return BitmapResource.obtain(pool, bitmap);
            }

        }
    }

    /**
     * Decodes and returns a new {@link Bitmap} for the given source, sampled to minimally satisfy
     * the given width and height if possible.
     *
     * @param source    A source to decode {@link Bitmap Bitmaps} from.
     * @param width     The target width in pixels.
     * @param height    The target height in pixels.
     * @param options   The options to apply when decoding the source.
     * @return A decoded and sampled {@link Bitmap}.
     * @throws IOException An exception is thrown if there is an error during decoding.
     */
    public BitmapResource decodeSource(
            ImageDecoder.Source source,
            int width,
            int height,
            LoadOptions options)
            throws IOException {
        Bitmap result =
                ImageDecoder.decodeBitmap(
                        source, new DecodeSizeListener(width, height, options));

        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            result.getWidth();
            result.getHeight();
        }
        // This cast only holds for the default-constructed pool. Kind 0 is the only caller, and
        // only the no-argument constructor sets kind 0.
        return new BitmapResource((EmptyKeyframeList) pool, result);
    }


}
