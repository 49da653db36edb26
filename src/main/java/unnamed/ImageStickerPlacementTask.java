package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;

/**
 * Runnable task to scale and place a sticker onto the MM_StickerView.
 */
public final class ImageStickerPlacementTask implements Runnable {

    public final MM_StickerView stickerView;
    public final DrawableSticker sticker;
    public final int stickerIndex;
    public final float viewWidthRatio;
    public final float viewHeightRatio;
    public final SvgStickerData stickerData;

    public ImageStickerPlacementTask(MM_StickerView stickerView, DrawableSticker sticker, int index, float viewWidthRatio, float viewHeightRatio, SvgStickerData stickerData) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.stickerIndex = index;
        this.viewWidthRatio = viewWidthRatio;
        this.viewHeightRatio = viewHeightRatio;
        this.stickerData = stickerData;
    }

    @Override
    public final void run() {
        DrawableSticker sticker = this.sticker;
        int index = this.stickerIndex;
        SvgStickerData stickerData = this.stickerData;
        int defaultFlag = MM_StickerView.DEFAULT_FLAG;
        MM_StickerView stickerView = this.stickerView;
        float currentWidth;
        int currentHeight;
        try {
            currentWidth = stickerView.getWidth();
            currentHeight = stickerView.getHeight();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        // This scales stored coordinates to the current view; for example, a 1080 px view with
        // viewWidthRatio 540 gives 2.0. A zero ratio yields Infinity or NaN rather than an
        // exception.
        float iw = currentWidth / this.viewWidthRatio;
        float ih = currentHeight / this.viewHeightRatio;
        float width;
        float f;
        try {
            stickerData.getWidth();
            stickerData.getHeight();
            stickerData.getxPos_Left();
            stickerData.getyPos_Top();
            // A null width or height fails unboxing here, and the catch then drops the sticker
            // entirely.
            width = Math.max(stickerData.getWidth().floatValue(), stickerData.getHeight().floatValue());
            float img_w = sticker.getWidth();
            float img_h = sticker.getHeight();
            // Fit the sticker's aspect ratio into the larger of the stored sides
            if (img_w != img_h) {
                if (img_w > img_h) {
                    f = img_h * width / img_w;
                } else if (img_w < img_h) {
                    f = width;
                    width = img_w * width / img_h;
                } else {
                    width = 0.0f;
                    f = width;
                }
            } else {
                f = width;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        Matrix stickerMatrix = sticker.matrix;
        try {
            // Scale first, then translate by the stored offset already multiplied by iw and ih.
            // Reversing the order would scale the offset twice.
            stickerMatrix.postScale(iw, ih);
            stickerMatrix.postTranslate(stickerData.getxPos_Left() * iw, stickerData.getyPos_Top() * ih);
            sticker.id = index;
            sticker.setOpacity(100);
            sticker.stickerType = stickerData.getStickerType();
            // A stored index of -1 is copied here; after insertion it is replaced by the sticker's
            // list position.
            if (stickerData.getStickerIndex().intValue() == -1) {
                sticker.layer = stickerData.getStickerIndex();
            }
            stickerView.currentSticker = sticker;
            // The base size truncates while the custom size rounds, so 150.6 gives 150 and 151.
            sticker.width = (int) width;
            sticker.height = (int) f;
            if (!sticker.hasCustomSize) {
                sticker.sizeMode = 2;
            } else {
                sticker.sizeMode = 1;
                sticker.customWidth = Math.round(width);
                sticker.customHeight = Math.round(f);
                sticker.srcRect = new Rect(0, 0, sticker.getWidth(), sticker.getHeight());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        ArrayList stickers = stickerView.stickers;
        try {
            // The sticker is added before its index is assigned, so size() - 1 is its position.
            stickers.add(sticker);
            if (sticker.layer.intValue() == -1) {
                sticker.setLayer(stickers.size() - 1);
            }
            StickerListener operationListener = stickerView.operationListener;
            if (operationListener != null) {
                operationListener.onStickerAdded(sticker);
            }
            stickerView.invalidate();
        } catch (Throwable e22) {
            e22.printStackTrace();
        }
    }
}
