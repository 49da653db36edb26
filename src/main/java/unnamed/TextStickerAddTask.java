package unnamed;

import android.graphics.Matrix;

import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;

/**
 * Adds a text sticker to MM_StickerView. Mode 0 places it here; modes 1 and 2 call
 * addTextStickerNow, and others call addTextSticker.
 */
public final class TextStickerAddTask implements Runnable {

    public final int mode;
    public final TextSticker sticker;
    public final MM_StickerView stickerView;
    public final float translateX;
    public final float translateY;
    public final float baseHeight;
    public final float baseWidth;
    public final double rotation;
    public final int position;

    public TextStickerAddTask(MM_StickerView mmStickerView, TextSticker textSticker, int position,
                           float translateX, float translateY,
                           float baseWidth, float baseHeight,
                           double rotation, int mode) {
        this.mode = mode;
        this.stickerView = mmStickerView;
        this.sticker = textSticker;
        this.position = position;
        this.translateX = translateX;
        this.translateY = translateY;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.rotation = rotation;

    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MM_StickerView stickerView = this.stickerView;
                float viewWidth = stickerView.getWidth();
                float viewHeight = stickerView.getHeight();
                TextSticker sticker = this.sticker;
                float width = sticker.getWidth();
                float height = sticker.getHeight();
                // Scales map the base canvas to the view per axis. A base width of 1000 in a 500
                // px view gives 0.5, so translateX 200 becomes 100. A base size of 0 gives an
                // infinite scale.
                float scaleX = viewWidth / this.baseWidth;
                float scaleY = viewHeight / this.baseHeight;
                double dx = (double) (this.translateX * scaleX);
                double dy = (double) (this.translateY * scaleY);
                Matrix matrix = sticker.matrix;
                // Order matters. The sticker rotates about its centre, is then scaled, and the
                // translation comes last. That translation is already in view pixels, so it is not
                // scaled again.
                matrix.postRotate((float) this.rotation, sticker.getCenterPoint().x, sticker.getCenterPoint().y);
                matrix.postScale(scaleX, scaleY);
                matrix.postTranslate((float) dx, (float) dy);
                // The sticker becomes current and takes position as its id.
                stickerView.currentSticker = sticker;
                sticker.id = this.position;

                sticker.stickerType = sticker.stickerType;

                ArrayList<TextSticker> arrayList = stickerView.stickers;
                arrayList.add(sticker);
                if (sticker.layer == -1) {
                    // no layer set yet: use the index of the newly added sticker
                    sticker.setLayer(arrayList.size() - 1);
                }

                // The listener is told after the sticker is in the list, before the redraw.
                StickerListener addListener = stickerView.operationListener;
                if (addListener != null) {
                    addListener.onStickerAdded(sticker);
                }
                stickerView.invalidate();

                return;

            case 1:
                this.stickerView.addTextStickerNow(this.sticker, this.position, this.translateX, this.translateY, this.baseWidth, this.baseHeight, this.rotation);
                break;

            case 2:
                this.stickerView.addTextStickerNow(this.sticker, this.position, this.translateX, this.translateY, this.baseWidth, this.baseHeight, this.rotation);
                break;

            default:
                this.stickerView.addTextSticker(this.sticker, this.position, this.translateX, this.translateY, this.baseWidth, this.baseHeight, this.rotation);
                break;
        }
    }



}
