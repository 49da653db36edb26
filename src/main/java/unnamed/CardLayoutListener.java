package unnamed;

import android.view.ViewTreeObserver;

/**
 * Global layout listener of RatioSizeDialog's card (kind 4): once the card has been laid out, the
 * size carousel scrolls to the saved template size, and the listener removes itself.
 */
public final class CardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RatioSizeDialog dialog;
    public final int kind;

    public CardLayoutListener(RatioSizeDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        RatioSizeDialog dialog = this.dialog;
        if (dialog.cardParent != null) {
            dialog.cardParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (dialog.sizeListView != null && dialog.layoutManager != null) {
            dialog.smoothScrollToPosition(dialog.layoutManager, dialog.sizeListView, dialog.savedTemplateIndex);
        }
    }
}
