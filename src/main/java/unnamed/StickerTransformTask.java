/*
 * Places a restored text sticker on the sticker view. It maps the sticker's saved position and
 * size onto the recorded canvas size, rotates, scales and moves its matrix, then adds it to the
 * view's list, sets its layer and notifies the listener. The view's sticker list, current sticker
 * and listener are state shared with the view.
 */
package unnamed;

import android.graphics.Matrix;

import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;

public final class StickerTransformTask implements Runnable {

    public final MM_StickerView stickerView;
    public final TextSticker sticker;
    public final int index;
    public final float relX;
    public final float relY;
    public final float baseWidth;
    public final float baseHeight;
    public final double angle;
    /**
     * Canvas size the layout is mapped onto; run uses it in place of the view's current size.
     */
    public final int originalWidth;
    public final int originalHeight;

    public StickerTransformTask(MM_StickerView stickerView, TextSticker sticker, int index, float relX, float relY, float baseWidth, float baseHeight, double angle, int originalWidth, int originalHeight) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.index = index;
        this.relX = relX;
        this.relY = relY;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.angle = angle;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    @Override
    public final void run() {
        MM_StickerView stickerView = this.stickerView;
        float viewW = (float) stickerView.getWidth();
        float viewH = (float) stickerView.getHeight();
        // Whatever the view measures, the width and height used below end up as originalWidth and
        // originalHeight.
        if (viewW != ((float) this.originalWidth)) {
            viewW = (float) this.originalWidth;
        }
        if (viewH != ((float) this.originalHeight)) {
            viewH = (float) this.originalHeight;
        }
        TextSticker sticker = this.sticker;
        sticker.getWidth();
        sticker.getHeight();
        // Scale maps base size to canvas size: base width 540 and canvas 1080 give scaleX 2, so
        // relX 100 moves by 200.
        float scaleX = viewW / this.baseWidth;
        float scaleY = viewH / this.baseHeight;
        float newTransX = this.relX * scaleX;
        float newTransY = this.relY * scaleY;
        Matrix m = sticker.matrix;
        // The post operations apply in order: rotation about the sticker's center, then scaling
        // about the origin, then translation. The scale also scales the already rotated position,
        // so changing this order moves the sticker.
        m.postRotate((float) this.angle, sticker.getCenterPoint().x, sticker.getCenterPoint().y);
        m.postScale(scaleX, scaleY);
        m.postTranslate(newTransX, newTransY);
        // The new sticker becomes the current selection and takes index as its id.
        stickerView.currentSticker = sticker;
        sticker.id = this.index;
        sticker.stickerType = sticker.stickerType;
        ArrayList stickers = stickerView.stickers;
        // The sticker is appended, so it draws above those already in the list.
        stickers.add(sticker);
        // a sticker without a stored layer index takes the last position in the list
        if (sticker.layer.intValue() == -1) {
            sticker.setLayer(stickers.size() - 1);
        }
        StickerListener listener = stickerView.operationListener;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        // Redraws so the added sticker appears.
        stickerView.invalidate();
    }
}
