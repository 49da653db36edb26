package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Image-load callback that places a loaded drawable into the editor's sticker view as a layer.
 */
public final class SavedStickerImageCallback implements ImageLoadCallback {
    public final EditorFragment fragment;
    public final ImageSticker sticker;
    public final float xOffset;
    public final float yOffset;
    public final int mode;

    public SavedStickerImageCallback(EditorFragment fragment, ImageSticker sticker, float xOffset, float yOffset, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.sticker = sticker;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /**
     * A failed load adds nothing in any mode.
     */
    @Override
    public final void onLoadFailed(LoadError loadError) {
        int i = this.mode;
    }

    @Override
    public final boolean onResourceReady(Object obj) {
        // Both branches do the same work whatever the mode.
        switch (this.mode) {
            case 0: {
                Drawable drawable = (Drawable) obj;
                ImageSticker imageSticker = this.sticker;
                try {
                    Float xPos = imageSticker.getXPos();
                    // The saved transform is reused only when x, y, height, width and angle are
                    // all present. If any is null, the layer is added with default placement.
                    if (xPos != null && imageSticker.getYPos() != null && imageSticker.getHeight() != null && imageSticker.getWidth() != null && imageSticker.getAngle() != null) {
                        DrawableLayer drawableLayer = new DrawableLayer(drawable, imageSticker.getWidth().floatValue(), imageSticker.getHeight().floatValue());
                        drawableLayer.imageUrl = imageSticker.getImageStickerImage();
                        drawableLayer.withColor(imageSticker.getOpacity());
                        // The saved position is combined with the offsets given at construction
                        // and EditorFragment.baseScale.
                        this.fragment.stickerView.addStickerWithTransform(drawableLayer, imageSticker.getId(), imageSticker.getXPos(), imageSticker.getYPos(), this.xOffset, this.yOffset, EditorFragment.baseScale, imageSticker.getAngle(), false);
                    } else {
                        DrawableLayer drawableLayer2 = new DrawableLayer(drawable);
                        drawableLayer2.imageUrl = imageSticker.getImageStickerImage();
                        drawableLayer2.withColor(imageSticker.getOpacity());
                        this.fragment.stickerView.addSticker(imageSticker.getId(), drawableLayer2);
                    }
                } catch (Exception e) {
                    // Errors while building or adding the layer are logged and not rethrown.
                    e.printStackTrace();
                }
                // Returns false in every case.
                return false;
            }
            default: {
                Drawable drawable = (Drawable) obj;
                ImageSticker imageSticker2 = this.sticker;
                try {
                    Float xPos2 = imageSticker2.getXPos();
                    if (xPos2 != null && imageSticker2.getYPos() != null && imageSticker2.getHeight() != null && imageSticker2.getWidth() != null && imageSticker2.getAngle() != null) {
                        DrawableLayer drawableLayer3 = new DrawableLayer(drawable, imageSticker2.getWidth().floatValue(), imageSticker2.getHeight().floatValue());
                        drawableLayer3.imageUrl = imageSticker2.getImageStickerImage();
                        drawableLayer3.withColor(imageSticker2.getOpacity());
                        this.fragment.stickerView.addStickerWithTransform(drawableLayer3, imageSticker2.getId(), imageSticker2.getXPos(), imageSticker2.getYPos(), this.xOffset, this.yOffset, EditorFragment.baseScale, imageSticker2.getAngle(), false);
                    } else {
                        DrawableLayer drawableLayer4 = new DrawableLayer(drawable);
                        drawableLayer4.imageUrl = imageSticker2.getImageStickerImage();
                        drawableLayer4.withColor(imageSticker2.getOpacity());
                        this.fragment.stickerView.addSticker(imageSticker2.getId(), drawableLayer4);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return false;
            }
        }
    }
}
