/*
 * Forwards sticker events to the sticker view's operationListener, passing the held image view
 * where the event needs it. Each callback reads the listener at call time and does nothing when it
 * is null. The kind value is stored at construction.
 */
package unnamed;

import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;

public final class StickerCallbacks implements ActionListener, ActionCallback {
    public final int kind;




    public final MM_CustomImageView imageView;
    public final MM_StickerView stickerView;

    public StickerCallbacks(MM_StickerView stickerView, MM_CustomImageView imageView, int kind) {
        this.kind = kind;
        this.stickerView = stickerView;
        this.imageView = imageView;

    }



    @Override
    public final void onShow() {
        // Whatever kind is, showing reports the touch state as true.
        switch (kind) {
            case 0: {
                StickerListener listener = stickerView.operationListener;
                if (listener != null) {
                    listener.onStickerTouchStateChanged(true);
                }
                return;
            }
            default: {
                StickerListener listener = stickerView.operationListener;
                if (listener != null) {
                    listener.onStickerTouchStateChanged(true);
                }
                return;
            }
        }
    }



    @Override
    public void onStop() {
        // Stopping reports that the image drag finished.
        StickerListener listener = stickerView.operationListener;
        if (listener != null) {
            listener.onImageDragFinished(imageView);
        }
    }

    @Override
    public void onReset() {
        // Resetting requests that the image be edited.
        StickerListener listener = stickerView.operationListener;
        if (listener != null) {
            listener.onImageEditRequested(imageView);
        }
    }

    @Override
    public void onHide() {
        int defaultFlag = MM_StickerView.DEFAULT_FLAG;

        // Hiding reports that the image was removed.
        StickerListener listener = stickerView.operationListener;
        if (listener != null) {
            listener.onImageRemoved(imageView);
        }
    }

}
