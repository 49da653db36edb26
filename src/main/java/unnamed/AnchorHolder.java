package unnamed;

import android.view.View;

/**
 * Where a balloon tooltip is placed: its anchor view, the side of the anchor and an offset in
 * pixels.
 */
public final class AnchorHolder {
    public final View view;
    public final AnchorSide side;
    public final int xOffset;
    public final int yOffset;

    public AnchorHolder(View view, AnchorSide side, int xOffset, int yOffset) {
        this.view = view;
        this.side = side;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }
}
