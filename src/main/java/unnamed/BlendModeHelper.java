/*
 * Creates a BlendModeColorFilter from a color and a BlendMode passed as Object; any other object
 * type throws ClassCastException.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

public abstract class BlendModeHelper {
    public static ColorFilter createBlendFilter(int i, Object obj) {
        return new BlendModeColorFilter(i, (BlendMode) obj);
    }
}
