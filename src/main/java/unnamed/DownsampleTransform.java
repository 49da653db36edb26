/*
 * Bitmap transform that shrinks a bitmap to fit the requested width and height, leaves smaller
 * bitmaps as they are, and identifies itself to caches by one fixed tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class DownsampleTransform extends BitmapTransform {
    public static final byte[] ID_BYTES = "pe".getBytes(CacheKey.CHARSET);

    /**
     * Every instance equals every other and shares one constant hash, since the transform carries
     * no parameters.
     */
    @Override // unnamed.CacheKey
    public final boolean equals(Object obj) {
        return obj instanceof DownsampleTransform;
    }

    @Override // unnamed.CacheKey
    public final int hashCode() {
        return -670243078;
    }

    /**
     * Only the constant ID_BYTES go into the digest, so every instance gives the same cache key.
     */
    @Override // unnamed.CacheKey
    public final void writeCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    // Only scales the bitmap down when it is larger than the target size.
    @Override // unnamed.BitmapTransform
    public final Bitmap transform(BitmapCache pool, Bitmap bitmap, int i, int i2) {
        Paint paint = BitmapResizeUtils.DEFAULT_PAINT;
        // With a 100x100 target, a 200x50 bitmap goes to fitInside because its width is over,
        // while an 80x60 bitmap is returned as the same object.
        return (bitmap.getWidth() > i || bitmap.getHeight() > i2) ? BitmapResizeUtils.fitInside(pool, bitmap, i, i2) : bitmap;
    }
}
