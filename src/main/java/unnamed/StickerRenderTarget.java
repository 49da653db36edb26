/*
 * Receives a loaded PictureRenderer and turns it into a sticker on the editor's stickerView2. It
 * sets offsets and a color on the renderer and records a Picture of the stored size. The picture
 * is recolored when the sticker data carries SVG colors, then wrapped in a StickerDrawable tagged
 * with the sticker's renderer, index, colors and image. The drawable is either added as a new
 * sticker or restored, placed with the stored position, scale and rotation. Both kind branches run
 * the same steps.
 */
package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public final class StickerRenderTarget extends Hx0 {
    /**
     * Selects the branch in b; every value leads to the same steps.
     */
    public final int kind;
    /**
     * Editor whose stickerView2 receives the finished drawable.
     */
    public final EditorFragment host;
    /**
     * Target size of the recorded picture; width and height also feed the renderer offsets.
     */
    public final float width;
    public final float height;
    public final SvgStickerData sticker;
    /**
     * Placement values passed unchanged to stickerView2 when the sticker is added or restored.
     */
    public final float posX;
    public final float posY;
    public final float scaleX;
    public final float scaleY;
    public final float rotation;

    public StickerRenderTarget(EditorFragment host, float width, float height, SvgStickerData sticker, float posX, float posY, float scaleX, float scaleY, float rotation, int kind) {
        super();
        this.kind = kind;
        this.host = host;
        this.width = width;
        this.height = height;
        this.sticker = sticker;
        this.posX = posX;
        this.posY = posY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }

    @Override
    public final void b(Object obj, UF0 transition) {
        PictureRenderer pictureRenderer;
        StickerDrawable svgSticker;
        EditorFragment host = this.host;
        float rotation = this.rotation;
        float width = this.width;
        float height = this.height;
        switch (kind) {
            case 0: {
                SvgStickerData sticker = this.sticker;
                pictureRenderer = (PictureRenderer) obj;
                // Offsets are one less than the size, e.g. 199 and 99 for a 200 by 100 target.
                float paddingPercentage = width - 1;
                try {
                    pictureRenderer.setOffsetX(paddingPercentage);
                    pictureRenderer.setOffsetY(height - 1);
                    pictureRenderer.setColor(ok0.d);
                    // The picture size is rounded while StickerDrawable gets truncated values: a width
                    // of 199.6 yields a 200-wide picture but an StickerDrawable width of 199.
                    Picture createPicture = pictureRenderer.canvas.createPicture(Math.round(width), Math.round(height), null);
                    sticker.getOpacity();
                    // Null or empty colors keep the recorded picture; otherwise the picture
                    // returned by recolor replaces it.
                    if (!(sticker.getSvgColors() == null || sticker.getSvgColors().size() <= 0)) {
                        createPicture = pictureRenderer.recolor(sticker.getSvgColors());
                    }
                    svgSticker = new StickerDrawable(new PictureDrawable(createPicture), (int) width, (int) height);
                    // Sticker data not marked re-edited is added as a new sticker, while re-edited
                    // data goes to restoreSticker with the same placement. The renderer, index,
                    // colors and image are set on the drawable before either call.
                    if (!sticker.getReEdited()) {
                        svgSticker.renderer = pictureRenderer;
                        svgSticker.index = sticker.getStickerIndex();
                        svgSticker.svgColors = sticker.getSvgColors();
                        svgSticker.image = sticker.getStickerImage();
                        host.stickerView2.addStickerFromDrawable(svgSticker, sticker, sticker.getId(), this.posX, this.posY, this.scaleX, this.scaleY, rotation);
                        return;
                    }
                    svgSticker.renderer = pictureRenderer;
                    svgSticker.index = sticker.getStickerIndex();
                    svgSticker.image = sticker.getStickerImage();
                    svgSticker.svgColors = sticker.getSvgColors();
                    host.stickerView2.restoreSticker(svgSticker, sticker, sticker.getId(), this.posX, this.posY, this.scaleX, this.scaleY, rotation);

                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }

            // Any kind other than 0 repeats the steps of kind 0 exactly.
            default: {
                SvgStickerData sticker = this.sticker;
                pictureRenderer = (PictureRenderer) obj;
                float paddingPercentage = width - 1;
                try {
                    pictureRenderer.setOffsetX(paddingPercentage);
                    pictureRenderer.setOffsetY(height - 1);
                    pictureRenderer.setColor(ok0.d);
                    Picture createPicture = pictureRenderer.canvas.createPicture(Math.round(width), Math.round(height), null);
                    sticker.getOpacity();
                    if (!(sticker.getSvgColors() == null || sticker.getSvgColors().size() <= 0)) {
                        createPicture = pictureRenderer.recolor(sticker.getSvgColors());
                    }
                    svgSticker = new StickerDrawable(new PictureDrawable(createPicture), (int) width, (int) height);
                    if (!sticker.getReEdited()) {
                        svgSticker.renderer = pictureRenderer;
                        svgSticker.index = sticker.getStickerIndex();
                        svgSticker.svgColors = sticker.getSvgColors();
                        svgSticker.image = sticker.getStickerImage();
                        host.stickerView2.addStickerFromDrawable(svgSticker, sticker, sticker.getId(), this.posX, this.posY, this.scaleX, this.scaleY, rotation);
                        return;
                    }
                    svgSticker.renderer = pictureRenderer;
                    svgSticker.index = sticker.getStickerIndex();
                    svgSticker.image = sticker.getStickerImage();
                    svgSticker.svgColors = sticker.getSvgColors();
                    host.stickerView2.restoreSticker(svgSticker, sticker, sticker.getId(), this.posX, this.posY, this.scaleX, this.scaleY, rotation);

                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }
        }
    }
}
