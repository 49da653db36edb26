package unnamed;

import android.graphics.Point;

/**
 * The display size the gallery screens read when they resume.
 */
public final class ScreenSizeHolder {
    public static Point displaySize = new Point();
}
