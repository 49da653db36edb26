package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a TooltipPopup's window: a touch outside the bubble closes a cancelable
 * tooltip and is not consumed, so it still reaches the screen below.
 */
public final class TooltipTouchListener implements View.OnTouchListener {
    public final TooltipPopup popup;

    public TooltipTouchListener(TooltipPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && popup.isCancelable) {
            popup.dismiss();
        }
        return false;
    }
}
