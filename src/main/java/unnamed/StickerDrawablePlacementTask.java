package unnamed;

import android.graphics.Matrix;

import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;

/**
 * Restores a saved sticker onto an MM_StickerView. It reads the view's width and height when run,
 * so a zero size gives a zero scale.
 */
public final class StickerDrawablePlacementTask implements Runnable {
    public final int kind;
    public final MM_StickerView view;
    public final StickerDrawable sticker;
    public final SvgStickerData stickerData;
    public final int stickerIndex;
    public final float positionX;
    public final float positionY;
    public final float scaleX;
    public final float scaleY;
    public final double rotation;

    public StickerDrawablePlacementTask(MM_StickerView view, StickerDrawable sticker, SvgStickerData stickerData, int stickerIndex, float positionX, float posY, float scaleX, float scaleY, double rotation, int mode) {
        this.kind = mode;
        this.view = view;
        this.sticker = sticker;
        this.stickerData = stickerData;
        this.stickerIndex = stickerIndex;
        this.positionX = positionX;
        this.positionY = posY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }

    @Override
    public final void run() {
        MM_StickerView stickerView;
        StickerDrawable currentSticker;
        Integer savedIndex;
        switch (kind) {
            case 0:
                stickerView = view;
                // scaleX and scaleY are the canvas size the saved values refer to. Saved on 1000
                // wide and shown on 500, the factor is 0.5, so x 200 becomes 100.
                float scaleScaledX = (float) stickerView.getWidth() / scaleX;
                float scaleScaledY = (float) stickerView.getHeight() / scaleY;
                float newX = positionX * scaleScaledX;
                float newY = positionY * scaleScaledY;
                currentSticker = sticker;
                Matrix matrix = currentSticker.matrix;
                // Post operations apply in call order: rotate about the sticker centre, then
                // scale, then move. The translation is in view pixels and is not scaled again.
                matrix.postRotate((float) rotation, currentSticker.getCenterPoint().x, currentSticker.getCenterPoint().y);
                matrix.postScale(scaleScaledX, scaleScaledY);
                matrix.postTranslate(newX, newY);
                stickerView.currentSticker = currentSticker;
                SvgStickerData stickerData = this.stickerData;
                // A saved index of -1 means none, and the sticker keeps its own.
                if (stickerData.getStickerIndex() != -1) {
                    savedIndex = stickerData.getStickerIndex();
                    currentSticker.layer = savedIndex;
                }
                stickerView.setStickerVisibilityNew(currentSticker);
                // zIndex takes the task's stickerIndex, which is separate from the sticker's
                // stickerIndex field.
                currentSticker.id = this.stickerIndex;
                currentSticker.stickerType = this.sticker.stickerType;
                currentSticker.isVisible = stickerData.getStickerVisible();
                currentSticker.isStickerFlipVertically = stickerData.getFlipY_isFlipVertical();
                currentSticker.isStickerFlipHorizontally = stickerData.getFlipX_isFlipHorizontal();
                // Angles are copied only when both are present.
                if (stickerData.getXAngle() != null && stickerData.getYAngle() != null) {
                    currentSticker.xAngle = stickerData.getXAngle().floatValue();
                    currentSticker.yAngle = stickerData.getYAngle().floatValue();
                }
                currentSticker.refreshBounds();
                stickerView.updateFlipMatrices();
                ArrayList list = stickerView.stickers;
                list.add(currentSticker);
                // A sticker still without an index takes its position at the end of the list.
                if (currentSticker.layer == -1) {
                    currentSticker.setLayer(list.size() - 1);
                }
                StickerListener listener = stickerView.operationListener;
                if (listener != null) {
                    listener.onStickerAdded(currentSticker);
                }
                stickerView.invalidate();
                break;
            case 1:
                view.restorePhotoSticker(sticker, this.stickerData, stickerIndex, positionX, positionY, scaleX, scaleY, rotation);
                break;
            case 2:
                MM_StickerView stickerView2 = view;
                float scaleScaledX2 = (float) stickerView2.getWidth() / scaleX;
                float scaleScaledY2 = (float) stickerView2.getHeight() / scaleY;
                float newX2 = positionX * scaleScaledX2;
                float newY2 = positionY * scaleScaledY2;
                currentSticker = sticker;
                Matrix matrix2 = currentSticker.matrix;
                // Unlike kind 0, rotation here is about the origin, not the sticker centre.
                matrix2.postRotate((float) rotation);
                matrix2.postScale(scaleScaledX2, scaleScaledY2);
                matrix2.postTranslate(newX2, newY2);
                SvgStickerData svgStickerData = this.stickerData;
                currentSticker.id = stickerIndex;
                currentSticker.stickerType = this.sticker.stickerType;
                currentSticker.isVisible = svgStickerData.getStickerVisible();
                currentSticker.isLock = svgStickerData.getStickerLock();
                currentSticker.stickerType = svgStickerData.getStickerType();
                currentSticker.setOpacity(svgStickerData.getOpacity());
                stickerView2.currentSticker = currentSticker;
                ArrayList stickers = stickerView2.stickers;
                stickers.add(currentSticker);
                if (currentSticker.layer == -1) {
                    currentSticker.setLayer(stickers.size() - 1);
                }
                currentSticker.isVisible = svgStickerData.getStickerVisible();
                currentSticker.isLock = svgStickerData.getStickerLock();
                currentSticker.stickerType = svgStickerData.getStickerType();
                currentSticker.isStickerFlipVertically = svgStickerData.getFlipY_isFlipVertical();
                currentSticker.isStickerFlipHorizontally = svgStickerData.getFlipX_isFlipHorizontal();
                currentSticker.xAngle = svgStickerData.getXAngle().floatValue();
                currentSticker.yAngle = svgStickerData.getYAngle().floatValue();
                StickerDrawable currentSticker2 = (StickerDrawable) stickerView2.currentSticker;
                currentSticker2.refreshBounds();
                stickerView2.updateFlipMatrices();
                StickerListener listener2 = stickerView2.operationListener;
                if (listener2 != null) {
                    listener2.onStickerAdded(currentSticker);
                }
                // Here the saved index is applied after the add, so the placeAt check above sees
                // the index the sticker came with.
                if (svgStickerData.getStickerIndex() != -1) {
                    savedIndex = svgStickerData.getStickerIndex();
                    currentSticker.layer = savedIndex;
                }
                stickerView2.setStickerVisibilityNew(currentSticker);
                break;
            case 3:
                view.restorePhotoStickerNow(sticker, this.stickerData, stickerIndex, positionX, positionY, scaleX, scaleY, rotation);
                break;
            default:
                view.restoreSticker(sticker, this.stickerData, stickerIndex, positionX, positionY, scaleX, scaleY, rotation);
                break;
        }
    }
}
