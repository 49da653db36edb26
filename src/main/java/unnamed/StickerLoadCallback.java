/*
 * Adds a loaded image to the editor's sticker view as a drawable layer once the image loader
 * delivers it. Each instance carries the sticker's position, scale, rotation, alpha and timestamp
 * from construction, and the type code picks the branch in onResourceReady. Types 1 and 2 only add
 * the layer, while 0, 3 and any other code first register the sticker id with the sticker view.
 * Every branch returns false and prints, rather than rethrows, any failure while building or
 * adding the layer.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class StickerLoadCallback implements ImageLoadCallback {
    /**
     * Branch selector for onResourceReady; 1 and 2 skip the id registration, and every other value
     * includes it.
     */
    public final int type;
    public final float alpha;
    public final EditorFragment host;
    public final float rotation;
    public final float scaleX;
    public final float scaleY;
    public final ImageSticker sticker;
    /**
     * Passed unchanged to addDrawableSticker together with the transform values.
     */
    public final double timestamp;
    public final float x;
    public final float y;

    /**
     * Both constructors set the same fields and differ only in whether x and y come before or
     * after the sticker.
     */
    public StickerLoadCallback(EditorFragment editorFragment, float x, float y, ImageSticker imageSticker, float scaleX, float scaleY, float rotation, float alpha, double timestamp, int type) {
        this.type = type;
        this.host = editorFragment;
        this.x = x;
        this.y = y;
        this.sticker = imageSticker;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.alpha = alpha;
        this.timestamp = timestamp;
    }

    public StickerLoadCallback(EditorFragment editorFragment, ImageSticker imageSticker, float x, float y, float scaleX, float scaleY, float rotation, float alpha, double timestamp, int type) {
        this.type = type;
        this.host = editorFragment;
        this.sticker = imageSticker;
        this.x = x;
        this.y = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.alpha = alpha;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean onResourceReady(Object obj) {
        switch (this.type) {
            case 0:
                EditorFragment editorFragment = this.host;
                ImageSticker imageSticker = this.sticker;
                // The resource is cast before the try block, so a non-Drawable result throws
                // ClassCastException that is not caught here.
                Drawable drawable = (Drawable) obj;
                try {
                    // The id is registered before the layer is built, so it stays registered even
                    // if building or adding the layer then fails.
                    editorFragment.stickerView.registerStickerId(imageSticker.getId());
                    // The layer is placed at the stored x and y, keeps the sticker's image URL and
                    // passes the sticker's opacity to withColor.
                    DrawableLayer drawableLayer = new DrawableLayer(drawable, this.x, this.y);
                    drawableLayer.imageUrl = imageSticker.getImageStickerImage();
                    drawableLayer.withColor(imageSticker.getOpacity());
                    // baseScale is a static field, so every editor instance passes the same value
                    // here.
                    editorFragment.stickerView.addDrawableSticker(drawableLayer, imageSticker.getId(), this.scaleX, this.scaleY, this.rotation, this.alpha, EditorFragment.baseScale, this.timestamp, false);
                    return false;
                } catch (Throwable th) {
                    // Any Throwable, errors included, is caught and only printed, so a failed add
                    // leaves the canvas without this sticker.
                    th.printStackTrace();
                    return false;
                }
            case 1:
                Drawable drawable2 = (Drawable) obj;
                ImageSticker imageSticker2 = this.sticker;
                try {
                    // Types 1 and 2 skip registerStickerId and otherwise match type 0.
                    DrawableLayer drawableLayer2 = new DrawableLayer(drawable2, this.x, this.y);
                    drawableLayer2.imageUrl = imageSticker2.getImageStickerImage();
                    drawableLayer2.withColor(imageSticker2.getOpacity());
                    this.host.stickerView.addDrawableSticker(drawableLayer2, imageSticker2.getId(), this.scaleX, this.scaleY, this.rotation, this.alpha, EditorFragment.baseScale, this.timestamp, false);
                    return false;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return false;
                }
            case 2:
                Drawable drawable3 = (Drawable) obj;
                ImageSticker imageSticker3 = this.sticker;
                try {
                    DrawableLayer drawableLayer3 = new DrawableLayer(drawable3, this.x, this.y);
                    drawableLayer3.imageUrl = imageSticker3.getImageStickerImage();
                    drawableLayer3.withColor(imageSticker3.getOpacity());
                    this.host.stickerView.addDrawableSticker(drawableLayer3, imageSticker3.getId(), this.scaleX, this.scaleY, this.rotation, this.alpha, EditorFragment.baseScale, this.timestamp, false);
                    return false;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return false;
                }
            case 3:
                EditorFragment editorFragment2 = this.host;
                ImageSticker imageSticker4 = this.sticker;
                Drawable drawable4 = (Drawable) obj;
                try {
                    editorFragment2.stickerView.registerStickerId(imageSticker4.getId());
                    DrawableLayer drawableLayer4 = new DrawableLayer(drawable4, this.x, this.y);
                    drawableLayer4.imageUrl = imageSticker4.getImageStickerImage();
                    drawableLayer4.withColor(imageSticker4.getOpacity());
                    editorFragment2.stickerView.addDrawableSticker(drawableLayer4, imageSticker4.getId(), this.scaleX, this.scaleY, this.rotation, this.alpha, EditorFragment.baseScale, this.timestamp, false);
                    return false;
                } catch (Throwable th4) {
                    th4.printStackTrace();
                    return false;
                }
            default:
                // Any type code other than 0 to 3 behaves like types 0 and 3.
                EditorFragment editorFragment3 = this.host;
                ImageSticker imageSticker5 = this.sticker;
                Drawable drawable5 = (Drawable) obj;
                try {
                    editorFragment3.stickerView.registerStickerId(imageSticker5.getId());
                    DrawableLayer drawableLayer5 = new DrawableLayer(drawable5, this.x, this.y);
                    drawableLayer5.imageUrl = imageSticker5.getImageStickerImage();
                    drawableLayer5.withColor(imageSticker5.getOpacity());
                    editorFragment3.stickerView.addDrawableSticker(drawableLayer5, imageSticker5.getId(), this.scaleX, this.scaleY, this.rotation, this.alpha, EditorFragment.baseScale, this.timestamp, false);
                    return false;
                } catch (Throwable th5) {
                    th5.printStackTrace();
                    return false;
                }
        }
    }

    @Override
    public final void onLoadFailed(LoadError loadError) {
        int type = this.type;
    }
}
