/*
 * Serves gesture and tappable-element insets from the platform WindowInsets, converting each one
 * to DisplayCutoutInfo the first time it is asked for.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsConsumerApi30 extends WindowInsetsBase {
    /**
     * Each cache starts null and is filled on first access. Because platform WindowInsets are
     * immutable, the cached value stays valid.
     */
    public DisplayCutoutInfo systemGestureInsets = null;
    public DisplayCutoutInfo mandatorySystemGestureInsets = null;
    public DisplayCutoutInfo tappableElementInsets = null;

    public InsetsConsumerApi30(WindowInsetsCompat result, WindowInsets insets) {
        super(result, insets);
    }

    @Override
    public DisplayCutoutInfo getMandatorySystemGestureInsets() {
        if (this.mandatorySystemGestureInsets == null) {
            this.mandatorySystemGestureInsets = DisplayCutoutInfo.of(this.platformInsets.getMandatorySystemGestureInsets());
        }

        return this.mandatorySystemGestureInsets;
    }

    @Override
    public DisplayCutoutInfo getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = DisplayCutoutInfo.of(this.platformInsets.getSystemGestureInsets());
        }

        return this.systemGestureInsets;
    }

    @Override
    public DisplayCutoutInfo getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = DisplayCutoutInfo.of(this.platformInsets.getTappableElementInsets());
        }

        return this.tappableElementInsets;
    }

    @Override
    public void setStableInsets(DisplayCutoutInfo info) {
    }

    @Override
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // Wraps the platform's own inset result, shrunk by the given amounts, in a new
        // WindowInsetsCompat with null as the first argument.
        return WindowInsetsCompat.fromPlatform(null, this.platformInsets.inset(left, top, right, bottom));
    }
}
