/*
 * Captures every argument of MM_StickerView.addMenuSticker so the call can be deferred and run
 * later as a Runnable. run passes the fields through unchanged, with stickerView as the receiver
 * and otherStickerView as the first argument, followed by the transform, index, both offsets and
 * the scale.
 */
package unnamed;

import com.menu.maker.ui.view.sticker.MM_StickerView;

public final class StickerPlacementTask implements Runnable {

    public final MM_StickerView stickerView;
    public final MM_StickerView otherStickerView;
    public final MenuThemeJson transform;
    public final int index;
    public final float offsetX;
    public final float offsetY;
    public final float scale;

    public StickerPlacementTask(MM_StickerView stickerView, MM_StickerView otherStickerView, MenuThemeJson transform, 
                                int index, float offsetX, float offsetY, float scale) {
        this.stickerView = stickerView;
        this.otherStickerView = otherStickerView;
        this.transform = transform;
        this.index = index;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
    }

    @Override
    public final void run() {
        this.stickerView.addMenuSticker(this.otherStickerView, this.transform, 
                this.index, this.offsetX, this.offsetY, this.scale);
    }
}
