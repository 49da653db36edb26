/*
 * Refreshes a sticker item after an edit: it posts a ScreenTask to the item's main view, refreshes
 * the item's menu theme and redraws it. Modes 0 to 3 differ only in the ScreenTask code they post
 * (17 to 20), and they then notify the sticker view's operation listener. Any other mode posts
 * code 21 and sends no notification. scale is only stored here; each ScreenTask receives this
 * runnable.
 */
package unnamed;

import com.menu.maker.ui.view.sticker.MM_StickerView;

public final class StickerUpdateRunnable
implements Runnable {
    public final int mode;
    public final MM_StickerView stickerView;
    public final StickerView item;
    public final double scale;

    public StickerUpdateRunnable(MM_StickerView stickerView, StickerView item, double scale, int mode) {
        this.mode = mode;
        this.stickerView = stickerView;
        this.item = item;
        this.scale = scale;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // post queues the task on the view's message queue rather than running it inline.
                this.item.getMainView().post(new ScreenTask(this, 17));
                this.item.refreshMenuTheme();
                this.item.invalidate();
                // Without a listener, the notification is skipped but the refresh has already
                // happened.
                if (this.stickerView.operationListener == null) return;
                this.stickerView.operationListener.onMenuStickerUpdated(this.item);
                return;
            }
            case 1: {
                this.item.getMainView().post(new ScreenTask(this, 18));
                this.item.refreshMenuTheme();
                this.item.invalidate();
                if (this.stickerView.operationListener == null) return;
                this.stickerView.operationListener.onMenuStickerUpdated(this.item);
                return;
            }
            case 2: {
                this.item.getMainView().post(new ScreenTask(this, 19));
                this.item.refreshMenuTheme();
                this.item.invalidate();
                if (this.stickerView.operationListener == null) return;
                this.stickerView.operationListener.onMenuStickerUpdated(this.item);
                return;
            }
            case 3: {
                this.item.getMainView().post(new ScreenTask(this, 20));
                this.item.refreshMenuTheme();
                this.item.invalidate();
                if (this.stickerView.operationListener == null) return;
                this.stickerView.operationListener.onMenuStickerUpdated(this.item);
                return;
            }
        }
        // Reached only for modes outside 0 to 3, since each case returns.
        this.item.getMainView().post(new ScreenTask(this, 21));
        this.item.refreshMenuTheme();
        this.item.invalidate();
    }
}
