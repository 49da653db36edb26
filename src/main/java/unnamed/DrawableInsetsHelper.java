package unnamed;

import android.graphics.Insets;
import android.graphics.drawable.Drawable;

public abstract class DrawableInsetsHelper {
    /**
     * Drawable.getOpticalInsets exists from API 29; callers must check the level first.
     */
    public static Insets getOpticalInsets(Drawable drawable) {
        return drawable.getOpticalInsets();
    }
}
