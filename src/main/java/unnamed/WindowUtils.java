package unnamed;

import android.graphics.Paint;
import android.view.Window;

/**
 * The API 29 (Android Q) window and paint calls of the edge-to-edge dialogs and the text sticker.
 * Callers check Build.VERSION.SDK_INT >= 29 first. Every window variant turns off the system's
 * forced navigation bar contrast scrim, so the transparent navigation bar the dialogs set stays
 * transparent; the paint variants put a paint back on the default blend mode.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Turns off the forced navigation bar contrast (API 29). */
    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    /** Same as disableNavigationBarContrast. */
    public static void configureSystemBars(Window window) {
        disableNavigationBarContrast(window);
    }

    /** Same as disableNavigationBarContrast. */
    public static void setEdgeToEdge(Window window) {
        disableNavigationBarContrast(window);
    }

    /** Same as disableNavigationBarContrast. */
    public static void setupWindow(Window window) {
        disableNavigationBarContrast(window);
    }

    /** Same as disableNavigationBarContrast. */
    public static void configureWindow(Window window) {
        disableNavigationBarContrast(window);
    }

    /** Same as disableNavigationBarContrast. */
    public static void prepareWindow(Window window) {
        disableNavigationBarContrast(window);
    }

    /** Same as disableNavigationBarContrast. */
    public static void adjustWindowForQ(Window window) {
        disableNavigationBarContrast(window);
    }

    /** Same as disableNavigationBarContrast. */
    public static void applyWindowDefaults(Window window) {
        disableNavigationBarContrast(window);
    }

    /** Same as disableNavigationBarContrast. */
    public static void applyWindowConfig(Window window) {
        disableNavigationBarContrast(window);
    }

    /** Same as disableNavigationBarContrast. */
    public static void configureNavigationBar(Window window) {
        disableNavigationBarContrast(window);
    }

    /** Same as disableNavigationBarContrast. */
    public static void applyApi29Settings(Window window) {
        disableNavigationBarContrast(window);
    }

    /** Same as disableNavigationBarContrast. */
    public static void configureWindowApi29(Window window) {
        disableNavigationBarContrast(window);
    }

    /** Puts the paint back on the default (source-over) blend mode (API 29). */
    public static void resetBlendMode(Paint paint) {
        paint.setBlendMode(null);
    }

    /** Same as resetBlendMode, for the background paint. */
    public static void clearBlendMode(Paint paint) {
        resetBlendMode(paint);
    }
}
