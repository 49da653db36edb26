/*
 * Interpolator with a quintic curve picked by mode: mode 0 eases in, and every other mode eases
 * out.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticInterpolator implements Interpolator {
    public final int mode;

    public QuinticInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float input) {

        switch (this.mode) {
            case 0:
                // Ease-in t^5: an input of 0.5 gives 0.03125.
                return input * input * input * input * input;
            case 1:
                // Ease-out 1 + (t - 1)^5: an input of 0.5 gives 1 - 0.03125 = 0.96875, and inputs
                // 0 and 1 still map to 0 and 1.
                input -= 1.0f;
                return (input * input * input * input * input) + 1.0f;
            case 2:
                input -= 1.0f;
                return (input * input * input * input * input) + 1.0f;
            default:
                input -= 1.0f;
                return (input * input * input * input * input) + 1.0f;
        }
    }
}
