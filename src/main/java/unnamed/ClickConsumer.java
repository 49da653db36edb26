package unnamed;

import android.view.View;

/**
 * Set on the background layout of a bottom sheet so that taps on it are consumed there and do
 * not reach the views below the sheet. kind only tells the sheets apart.
 */
public final class ClickConsumer implements View.OnClickListener {
    public final int kind;

    public ClickConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The tap is consumed by having a listener; there is nothing else to do.
    }
}
