package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Adds no behavior over PorterDuffColorFilter; it is just a separate type.
 */
public final class TintColorFilter extends PorterDuffColorFilter {

    /**
     * Create a color filter that uses the specified color and Porter-Duff mode.
     *
     * @param srcColorFromMode the source color used with the specified mode
     * @param mode the porter-duff mode to apply the color in
     */
    public TintColorFilter(int srcColorFromMode, PorterDuff.Mode mode) {
        super(srcColorFromMode, mode);
    }
}
