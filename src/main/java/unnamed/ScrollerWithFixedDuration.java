/*
 * Scroller that ignores the duration its caller asks for: every scroll mode starts the scroll with
 * a fixed 350 ms, keeping the start position and distances.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScrollerWithFixedDuration extends Scroller {

    /**
     * Each value, including ones other than 0 and 1, gives the same 350 ms duration.
     */
    public final int scrollMode;

    public ScrollerWithFixedDuration(Context context, Interpolator interpolator, int i) {
        super(context, interpolator);
        this.scrollMode = i;
    }

    @Override
    public final void startScroll(int i, int i2, int i3, int i4, int i5) {
        switch (this.scrollMode) {
            case 0:
                super.startScroll(i, i2, i3, i4, 350);
                return;
            case 1:
                super.startScroll(i, i2, i3, i4, 350);
                return;
            default:
                super.startScroll(i, i2, i3, i4, 350);
                return;
        }
    }
}
