package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the paywall screens' decorative, automatically scrolling backgrounds (kinds
 * 1 to 3 in SignupFragment, 4 in FreeTrialFragment): every touch is consumed, so the user cannot
 * scroll them by hand. Kind 0: RatioSizeDialog's custom size panel keeps its touches from the
 * background behind it.
 */
public final class BackgroundTouchListener implements View.OnTouchListener {
    public final int kind;

    public BackgroundTouchListener(int kind) {
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
