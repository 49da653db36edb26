/*
 * Receives a loaded SVG and turns it into a sticker on the host editor's sticker view, at the
 * size, position and rotation given to the constructor. The SVG is sized, drawn to a Picture
 * (recolored when the sticker has colors) and wrapped in a StickerDrawable. The sticker's reEdited
 * flag then chooses between adding a new sticker and restoring an existing one. Either way the
 * resulting sticker view is appended to the shared results list and the host's sticker list is
 * refreshed.
 */
package unnamed;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import java.util.ArrayList;

public final class StickerRenderTask extends ResourceTarget {
    public final float width, height, x, y, rotation;
    public final ArrayList results;
    public final EditorFragment host;
    public final SvgStickerData sticker;
    public StickerRenderTask(EditorFragment host, float width, float height, SvgStickerData sticker, float determinedX, float determinedY, float angle, ArrayList results) {
        this.host = host;
        this.width = width;
        this.height = height;
        this.sticker = sticker;
        x = determinedX;
        y = determinedY;
        rotation = angle;
        this.results = results;
    }

    @Override
    public void onResourceReady(final Object resource, Transition transition) {
        final SvgStickerData stickerData = sticker;
        final float h = height, w = width, determinedX = x, determinedY = y;
        SVG canvas = (SVG) resource;
        try {
            // The document is one unit smaller than the target in each dimension and stretched, so
            // the drawing fills the area without keeping its aspect ratio: 200 by 100 becomes a
            // 199 by 99 document rendered into a 200 by 100 picture.
            canvas.setDocumentWidth(w - 1);
            canvas.setDocumentHeight(h - 1);
            canvas.setDocumentPreserveAspectRatio(PreserveAspectRatio.STRETCH);
            final int width = Math.round(w);
            final int height = Math.round(h);
            Picture pic = canvas.renderToPicture(width, height);
            stickerData.getOpacity();
            if (stickerData.getSvgColors() != null && stickerData.getSvgColors().size() > 0) {
                // A non-empty color list replaces the plain rendering; a null or empty list keeps
                // it.
                pic = SvgColorCanvas.render(canvas, stickerData.getSvgColors());
            }

            PictureDrawable drawable = new PictureDrawable(pic);

            // The drawable size truncates (199.7 becomes 199), while the picture above rounds
            // (200).
            final StickerDrawable pb = new StickerDrawable(drawable, (int) w, (int) h);

            final boolean reEdited = stickerData.getReEdited();
            if (!reEdited) {
                pb.svgCanvas = canvas;
                pb.layer = stickerData.getStickerIndex();
                pb.svgColorList = stickerData.getSvgColors();
                pb.stickerImage = stickerData.getStickerImage();

                host.stickerView2.addStickerFromDrawable(pb, stickerData, stickerData.getId(), determinedX, determinedY,
                        host.canvasWidth, host.canvasHeight, rotation);
                results.add(host.stickerView2.findStickerView(stickerData.getId()));
            } else {
                pb.svgCanvas = canvas;
                pb.layer = stickerData.getStickerIndex();
                pb.stickerImage = stickerData.getStickerImage();

                pb.svgColorList = stickerData.getSvgColors();

                host.stickerView2.restoreSticker(pb, stickerData, stickerData.getId(), determinedX, determinedY,
                        host.canvasWidth, host.canvasHeight, rotation);
                results.add(host.stickerView2.findStickerView(stickerData.getId()));
            }
            host.refreshStickerList();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
