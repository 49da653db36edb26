package unnamed;

import android.graphics.Matrix;

import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;

/**
 * Scales a sticker's saved transform to the view's current size and adds the sticker to the view.
 */
public final class DrawableLayerTransformTask implements Runnable {

    /**
     * 0 rotates about the origin. Any other value rotates about the sticker's center.
     */
    public final int mode;
    public final MM_StickerView stickerView;
    public final DrawableLayer sticker;
    public final int index;
    public final float relX;
    public final float relY;
    public final float baseWidth;
    public final float baseHeight;
    public final double rotation;

    public DrawableLayerTransformTask(MM_StickerView view, DrawableLayer sticker, int index, float relX, float relY, float baseWidth, float baseHeight, float scale, double rotation, boolean preserveAspect, int mode) {
        this.mode = mode;
        this.stickerView = view;
        this.sticker = sticker;
        this.index = index;
        this.relX = relX;
        this.relY = relY;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.rotation = rotation;
    }

    @Override
    public final void run() {
        // Both branches rotate, then scale, then translate. The post* calls compose onto the
        // sticker's existing matrix.
        switch (this.mode) {
            case 0: {
                MM_StickerView view = this.stickerView;
                float width = (float) view.getWidth();
                float height = (float) view.getHeight();
                DrawableLayer sticker2 = this.sticker;
                sticker2.getWidth();
                sticker2.getHeight();
                // Maps the saved base size to the view's current size. Base 1000x500 on a 500x250
                // view gives 0.5 on each axis, and relX 200 becomes an offset of 100. A base of 0
                // divides to infinity.
                float width2 = width / this.baseWidth;
                float height2 = height / this.baseHeight;
                float offsetX = this.relX * width2;
                float offsetY = this.relY * height2;
                Matrix matrix = sticker2.matrix;
                matrix.postRotate((float) this.rotation);
                // When the X and Y factors differ, scaling after rotation skews the sticker.
                matrix.postScale(width2, height2);
                matrix.postTranslate(offsetX, offsetY);

                sticker2.getCenterPoint();
                sticker2.getCenterPoint();
                // The added sticker becomes the current one.
                view.currentSticker = sticker2;

                sticker2.id = this.index;

                sticker2.stickerType = sticker2.stickerType;

                view.setStickerColor(sticker2.color, sticker2);
                ArrayList arrayList = view.stickers;
                arrayList.add(sticker2);
                // -1 marks an unset layer. It becomes the sticker's list index, so a third sticker
                // gets layer 2.
                if (sticker2.layer.intValue() == -1) {
                    sticker2.setLayer(arrayList.size() - 1);
                }
                // The listener runs only after the sticker is in the list.
                StickerListener stickerListener = view.operationListener;
                if (stickerListener != null) {
                    stickerListener.onStickerAdded(sticker2);
                }
                view.invalidate();
                return;
            }
            default: {
                MM_StickerView view2 = this.stickerView;
                float width3 = view2.getWidth();
                float height3 = view2.getHeight();
                DrawableLayer sticker3 = this.sticker;
                sticker3.getWidth();
                sticker3.getHeight();
                float width4 = width3 / this.baseWidth;
                float height4 = height3 / this.baseHeight;
                float offsetX2 = this.relX * width4;
                float offsetY2 = this.relY * height4;
                Matrix matrix2 = sticker3.matrix;
                // Rotates about the center point read before this transform.
                matrix2.postRotate((float) this.rotation, sticker3.getCenterPoint().x, sticker3.getCenterPoint().y);
                matrix2.postScale(width4, height4);
                matrix2.postTranslate(offsetX2, offsetY2);

                sticker3.getCenterPoint();
                sticker3.getCenterPoint();
                view2.currentSticker = sticker3;

                sticker3.id = this.index;

                sticker3.stickerType = sticker3.stickerType;

                view2.setStickerColor(sticker3.color, sticker3);
                ArrayList arrayList2 = view2.stickers;
                arrayList2.add(sticker3);
                if (sticker3.layer.intValue() == -1) {
                    sticker3.setLayer(arrayList2.size() - 1);
                }
                StickerListener stickerListener2 = view2.operationListener;
                if (stickerListener2 != null) {
                    stickerListener2.onStickerAdded(sticker3);
                }
                view2.invalidate();
                return;
            }
        }
    }
}
