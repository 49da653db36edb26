/*
 * Finishes adding an image sticker once its drawable has loaded. The captured position, scale and
 * rotation are applied to a new DrawableLayer, and a fresh sticker ID is taken from the fragment's
 * activeTab counter and written back into the template JSON. The layer is then handed to the
 * sticker view. Load failures are ignored, so a sticker whose image never loads is never added.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Callback for when an image sticker drawable has been loaded.
 * Adds the loaded drawable to the editor's sticker view.
 */
public final class ImageStickerLoadCallback implements ImageLoadCallback {

    public final EditorFragment stickerView;
    public final float posX;
    public final float posY;
    public final ArrayList stickerList;
    public final ImageSticker imageSticker;
    public final float scaleX;
    public final float scaleY;
    public final double rotation;

    public ImageStickerLoadCallback(EditorFragment stickerView, float posX, float posY, ArrayList stickerList, ImageSticker imageSticker, float scaleX, float scaleY, double rotation) {
        this.stickerView = stickerView;
        this.posX = posX;
        this.posY = posY;
        this.stickerList = stickerList;
        this.imageSticker = imageSticker;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }

    @Override
    public final boolean onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        ImageSticker imageSticker = this.imageSticker;
        EditorFragment mainFragment = this.stickerView;

        try {
            // The ID is written to the template entry at the same index as imageSticker in
            // stickerList, so the two lists must be in the same order. If imageSticker is not in
            // stickerList, indexOf gives -1 and get(-1) throws after the counter has already been
            // incremented; no layer is added and the error is only printed.
            DrawableLayer drawableLayer = new DrawableLayer(drawable, posX, posY);

            // Increment sticker count to assign a unique ID
            mainFragment.activeTab++;

            ((ImageSticker) mainFragment.templateJson.getImageStickerJson()
                    .get(this.stickerList.indexOf(imageSticker)))
                    .setId(mainFragment.activeTab);

            drawableLayer.imageUrl = imageSticker.getImageStickerImage();
            drawableLayer.withColor(imageSticker.getOpacity());

            // A sticker whose saved matrix values are all zero goes through addShapeStickerLater,
            // and any other goes through addShapeSticker. Both receive the same new ID, scale,
            // canvas size, base scale and rotation.
            if (EditorFragment.isZeroMatrix(imageSticker.getValues())) {
                mainFragment.stickerView.addShapeStickerLater(
                        drawableLayer,
                        mainFragment.activeTab,
                        scaleX,
                        scaleY,
                        mainFragment.canvasWidth,
                        mainFragment.canvasHeight,
                        EditorFragment.baseScale,
                        rotation,
                        false
                );
            } else {
                mainFragment.stickerView.addShapeSticker(
                        drawableLayer,
                        mainFragment.activeTab,
                        scaleX,
                        scaleY,
                        mainFragment.canvasWidth,
                        mainFragment.canvasHeight,
                        EditorFragment.baseScale,
                        rotation,
                        false
                );
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // Returns false on every path, including after a caught error.
        return false;
    }

    @Override
    public final void onLoadFailed(LoadError loadError) {
    }
}
