/*
 * Refreshes a sticker after a change in an MM_StickerView. It queues a ScreenTask on the sticker's
 * main view, reapplies the menu theme and redraws, then reports the sticker to the view's
 * listener.
 */
package unnamed;

import com.menu.maker.ui.view.sticker.MM_StickerView;

public final class StickerRefreshRunnable implements Runnable {
    public final StickerView sticker;
    public final float x;
    public final float y;
    public final MM_StickerView view;

    public StickerRefreshRunnable(MM_StickerView view, StickerView sticker, float x, float y) {
        this.view = view;
        this.sticker = sticker;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        MM_StickerView myStickerView = this.view;
        int i = MM_StickerView.DEFAULT_FLAG;
        StickerView stickerView = this.sticker;
        stickerView.getWidth();
        stickerView.getHeight();
        // post queues the task for a later turn of the UI thread's message loop, so the listener
        // below is notified before the task runs.
        stickerView.getMainView().post(new ScreenTask(this, 22));
        stickerView.refreshMenuTheme();
        stickerView.invalidate();
        StickerListener stickerListener = myStickerView.operationListener;
        if (stickerListener != null) {
            stickerListener.onMenuStickerUpdated(stickerView);
        }
    }
}
