/*
 * Replaces a sticker's drawable in an EditorFragment's sticker view once its image has loaded.
 * When the drawable is ready, the sticker with the same id is removed and a DrawableLayer is added
 * under that id, carrying the sticker's image URL and opacity and the position, scale and angle
 * given to the constructor. Modes 0 and 1 add the layer with addStickerLayer; any other mode uses
 * addStickerLayerAtBack. A failed load changes nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Sticker image load result. */
public final class StickerImageCallback implements ImageLoadCallback {

    /**
     * Source of the id and image URL given to the new layer.
     */
    public final ImageSticker sticker;
    /**
     * Placement values passed in at construction and applied unchanged to the replacement layer.
     */
    public final float        posX;
    public final float        posY;
    public final float        scaleX;
    public final float        scaleY;
    public final double       angle;
    public final EditorFragment host;
    /**
     * Picks the insertion call: 0 or 1 for addStickerLayer, any other value for
     * addStickerLayerAtBack.
     */
    public final int            mode;

    public StickerImageCallback(EditorFragment host, ImageSticker sticker, float posX, float posY, float scaleX, float scaleY, double angle, int mode) {
        this.mode = mode;
        this.host = host; this.sticker = sticker; this.posX = posX; this.posY = posY; this.scaleX = scaleX; this.scaleY = scaleY; this.angle = angle;
    }

    @Override
    public final boolean onResourceReady(Object drawable) {
        // Every path returns false, whether or not the swap succeeds.
        switch (mode) {
            case 0:
                Drawable customStickerDrawable = (Drawable)drawable;
                EditorFragment mainFragment = host;
                ImageSticker currentSticker = sticker;

                try {
                    // Removes the old layer before the replacement is added under the same id.
                    mainFragment.stickerView.removeSticker(currentSticker.getId());
                    DrawableLayer drawableLayer = new DrawableLayer(customStickerDrawable);
                    drawableLayer.imageUrl = currentSticker.getImageStickerImage();
                    // withColor receives the sticker's opacity value.
                    drawableLayer.withColor(currentSticker.getOpacity());

                    // EditorFragment.baseScale is a shared static passed alongside the per-sticker
                    // scale, and the final false is the same on every path.
                    mainFragment.stickerView.addStickerLayer(drawableLayer, currentSticker.getId(),
                                                             posX, posY, scaleX, scaleY, EditorFragment.baseScale, angle, false);

                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return false;
            case 1:
                Drawable imageStickerDrawable = (Drawable)drawable;
                EditorFragment fragment = host;
                ImageSticker currentImageSticker = sticker;

                try {
                    fragment.stickerView.removeSticker(currentImageSticker.getId());
                    DrawableLayer drawableLayer = new DrawableLayer(imageStickerDrawable);
                    drawableLayer.imageUrl = currentImageSticker.getImageStickerImage();
                    drawableLayer.withColor(currentImageSticker.getOpacity());

                    fragment.stickerView.addStickerLayer(drawableLayer, currentImageSticker.getId(),
                            posX, posY, scaleX, scaleY, EditorFragment.baseScale, angle, false);

                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return false;
            // Any mode other than 0 or 1 inserts the layer at the back of the stack.
            default:
                Drawable stickerDrawable = (Drawable)drawable;
                EditorFragment editorFragment = host;
                ImageSticker sticker = this.sticker;

                try {
                    editorFragment.stickerView.removeSticker(sticker.getId());
                    DrawableLayer drawableLayer = new DrawableLayer(stickerDrawable);
                    drawableLayer.imageUrl = sticker.getImageStickerImage();
                    drawableLayer.withColor(sticker.getOpacity());

                    editorFragment.stickerView.addStickerLayerAtBack(drawableLayer, sticker.getId(),
                            posX, posY, scaleX, scaleY, EditorFragment.baseScale, angle, false);

                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return false;
        }
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        int mode2 = mode;
    }
}
