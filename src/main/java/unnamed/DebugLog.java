package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Debug logging for the font picker and editor helpers, plus two small static helpers its
 * callers share (bitmap scaling, insets type index).
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void doLog(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void printError(Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }
    }

    /**
     * The bitmap scaled to width x height (rounded, at least 1 px); null stays null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        if (bitmap == null) {
            return null;
        }
        int w = Math.max(1, Math.round(width));
        int h = Math.max(1, Math.round(height));
        if (bitmap.getWidth() == w && bitmap.getHeight() == h) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * The slot index of a single WindowInsetsCompat.Type bit: 1 gives 0, 2 gives 1, ... 256 gives 8.
     */
    public static int indexOf(int typeBit) {
        if (typeBit == 0 || Integer.bitCount(typeBit) != 1) {
            throw new IllegalArgumentException("type needs to be a single bit: " + typeBit);
        }
        return Integer.numberOfTrailingZeros(typeBit);
    }
}
