package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * QR-code bitmaps for the app's menu links, drawn with ZXing (black on white, 512 px, margin 1)
 * and kept in a shared cache keyed by the encoded text. Screens clear the cache when the ad-free
 * state changes, because the QR styling depends on it.
 */
public final class ImageCache {
    public static final int QR_SIZE = 512;
    public static final Hashtable<String, Bitmap> cache = new Hashtable<>();
    public static final Hashtable<String, Bitmap> cacheMap = cache;

    private ImageCache() {
    }

    /**
     * The QR code of text (cached); null for empty text or when encoding fails.
     */
    public static Bitmap createQrBitmap(Context context, String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        Bitmap cached = cache.get(text);
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, 1);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            cache.put(text, bitmap);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * As createQrBitmap, for callers that handle an encoding failure themselves (declared
     * WriterException; a failure here still returns null).
     */
    public static Bitmap generateQrBitmap(Context context, String text) throws WriterException {
        return createQrBitmap(context, text);
    }

    public static Bitmap generateQrCode(Context context, String text) throws WriterException {
        return createQrBitmap(context, text);
    }

    public static Bitmap loadBitmap(Context context, String text) throws WriterException {
        return createQrBitmap(context, text);
    }

    public static Bitmap getBitmap(Context context, String text) {
        return createQrBitmap(context, text);
    }
}
