/*
 * Holds one immutable color int, which is Color.YELLOW when built without arguments.
 */
package unnamed;

import android.graphics.Color;

public final class ColorOption extends BaseHolder {
    public final int color;

    public ColorOption(int color) {
        this.color = color;
    }

    public ColorOption() {
        this(Color.YELLOW);
    }
}
