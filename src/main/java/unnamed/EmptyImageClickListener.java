/*
 * Handles a click on one image inside a sticker view. On each click it reads the sticker view's
 * operationListener at that moment and passes it the image's getImgId value. Because the listener
 * is looked up on every click rather than stored at construction, a listener set or replaced later
 * still gets the event.
 */
package unnamed;

import android.view.View;

import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * Click listener for one image inside a sticker view. It reports that image's id to the sticker
 * view's operationListener.
 */
public final class EmptyImageClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 and 1 runs the default branch.
     */
    public final int actionType;
    public final MM_CustomImageView imageView;
    /**
     * Required to be non-null, because each branch reads its operationListener without a null
     * check.
     */
    public final MM_StickerView stickerView;

    /**
     * Only stores the references. Nothing is registered on either view here, so the caller must
     * attach this listener itself.
     */
    public EmptyImageClickListener ( MM_StickerView stickerView,  MM_CustomImageView imageView, int actionType) {
        this.actionType = actionType;
        this.stickerView = stickerView;
        this.imageView = imageView;
    }

    @Override 
    public final void onClick( View view) {
        // All three action types behave the same: forward getImgId to the listener.
        switch (this.actionType) {
            case 0:
                 MM_StickerView mM_StickerView = this.stickerView;
                 MM_CustomImageView mM_CustomImageView = this.imageView;
                int i = MM_StickerView.DEFAULT_FLAG;
                 StickerListener listener = mM_StickerView.operationListener;
                // Nothing happens when the listener or the image is null.
                if (listener != null && mM_CustomImageView != null) {
                    // The id is read when the click happens, so an image whose id changed after
                    // binding reports its current id.
                    listener.onImageIndexSelected(mM_CustomImageView.getImgId());
                    return;
                }
                return;
            case 1:
                 MM_StickerView mM_StickerView2 = this.stickerView;
                 MM_CustomImageView mM_CustomImageView2 = this.imageView;
                int i2 = MM_StickerView.DEFAULT_FLAG;
                 StickerListener listener2 = mM_StickerView2.operationListener;
                if (listener2 != null && mM_CustomImageView2 != null) {
                    listener2.onImageIndexSelected(mM_CustomImageView2.getImgId());
                    return;
                }
                return;
            default:
                 MM_StickerView mM_StickerView3 = this.stickerView;
                 MM_CustomImageView mM_CustomImageView3 = this.imageView;
                int i3 = MM_StickerView.DEFAULT_FLAG;
                 StickerListener listener3 = mM_StickerView3.operationListener;
                if (listener3 != null && mM_CustomImageView3 != null) {
                    listener3.onImageIndexSelected(mM_CustomImageView3.getImgId());
                    return;
                }
                return;
        }
    }
}
