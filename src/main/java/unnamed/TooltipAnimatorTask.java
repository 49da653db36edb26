package unnamed;

import android.graphics.PointF;
import android.view.ViewTreeObserver;

/**
 * Layout listeners of a shown TooltipPopup. Kind 0 watches the bubble: once it is laid out, the
 * popup is moved to TooltipPopup.computeAnchorPoint and the listener removes itself. Kind 1
 * watches the anchor: when the anchor leaves the window or is hidden, the tooltip closes.
 */
public final class TooltipAnimatorTask implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TooltipPopup popup;
    public final int kind;

    public TooltipAnimatorTask(TooltipPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (kind == 0) {
            if (popup.container.getWidth() <= 0 || popup.container.getHeight() <= 0) {
                return;
            }
            popup.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            PointF point = TooltipPopup.computeAnchorPoint(popup);
            if (popup.popupWindow.isShowing()) {
                popup.popupWindow.update((int) point.x, (int) point.y, popup.popupWindow.getWidth(), popup.popupWindow.getHeight());
            }
            return;
        }
        if (!popup.anchorView.isShown() || popup.anchorView.getWindowToken() == null) {
            popup.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            popup.dismiss();
        }
    }
}
