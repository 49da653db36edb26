package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click listener of a MultiPageAdapter page card that tells a single from a double tap: taps are
 * counted, and 300 ms after the first one UiTask 8 handles them (one tap selects the page, two or
 * more also report it as checked) and resets the count.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    public static final long DOUBLE_TAP_WINDOW_MS = 300L;

    public final ClickInfo clickInfo;
    public int clickCount;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ClickListenerWrapper(ClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }

    @Override
    public void onClick(View view) {
        clickCount++;
        if (clickCount == 1) {
            clickInfo.checkedItem = clickInfo.position;
            handler.postDelayed(new UiTask(8, this, null), DOUBLE_TAP_WINDOW_MS);
        }
    }
}
