package unnamed;

import android.widget.PopupWindow;

/**
 * Popup dismiss listener whose job is picked by kind. Kind 0 is a TooltipPopup's window: on close
 * the pending auto-hide and the layout watchers are dropped, then the builder's listener hears it.
 */
public final class IndexedDismissListener implements PopupWindow.OnDismissListener {
    public final Object target;
    public final int kind;

    public IndexedDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 0: {
                TooltipPopup popup = (TooltipPopup) target;
                popup.container.removeCallbacks(popup.dismissRunnable);
                popup.container.getViewTreeObserver().removeOnGlobalLayoutListener(popup.showAnimator);
                popup.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(popup.hideAnimator);
                if (popup.dismissListener != null) {
                    popup.dismissListener.onDismiss();
                }
                return;
            }
            default:
                return;
        }
    }
}
