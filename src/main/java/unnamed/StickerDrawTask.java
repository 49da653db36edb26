/*
 * Receives a loaded SVG for one sticker and turns it into a StickerDrawable on the editor's
 * sticker view. The SVG is sized to the given view size and recoloured with the sticker's colour
 * list. The drawable takes a fresh id from the fragment's activeTab counter, which is also written
 * back into the template JSON. Placement is then posted to the sticker view with the start
 * position, rotation and current canvas size.
 */
package unnamed;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;

public final class StickerDrawTask extends ResourceTarget {

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        SVG canvasDrawable2 = (SVG) obj;
        EditorFragment fragment = owner;
        SvgStickerData stickerData = sticker;
        float canvasWidth = viewWidth;
        float canvasWidth_dublicate = viewHeight;
        try {
            // The document is sized one pixel under the view in each direction (a 300×200 view
            // gives a 299×199 document). STRETCH fills both sides without keeping the aspect
            // ratio.
            float w = canvasWidth_dublicate - 1;
            float h = canvasWidth - 1;
            canvasDrawable2.setDocumentWidth(h);
            canvasDrawable2.setDocumentHeight(w);
            canvasDrawable2.setDocumentPreserveAspectRatio(PreserveAspectRatio.STRETCH);
            // The drawable is built only when the sticker has a non-empty colour list and a
            // non-null opacity; otherwise nothing is added.
            if (stickerData.getSvgColors() != null && !stickerData.getSvgColors().isEmpty() && stickerData.getOpacity() != null) {
                Picture originalSvgPicture = SvgColorCanvas.render(canvasDrawable2, stickerData.getSvgColors());
                PictureDrawable pictureDrawable = new PictureDrawable(originalSvgPicture);
                StickerDrawable drawable = new StickerDrawable(pictureDrawable, (int) canvasWidth, (int) canvasWidth_dublicate);

                // activeTab is incremented to give the sticker a new id, which is written to the
                // JSON entry at the sticker's index in stickerList. That list must line up with
                // getSvgStickerJson. If the sticker is absent, indexOf gives -1, get throws, and
                // the catch drops the sticker.
                fragment.activeTab++;
                fragment.templateJson.getSvgStickerJson().get(stickerList.indexOf(stickerData)).setId(fragment.activeTab);
                drawable.svgCanvas = canvasDrawable2;
                drawable.svgColorList = stickerData.getSvgColors();
                drawable.stickerImage = stickerData.getStickerImage();
                drawable.setOpacity(stickerData.getOpacity());
                drawable.layer = stickerData.getStickerIndex();
                drawable.isVisible = stickerData.getStickerVisible();
                drawable.isLock = stickerData.getStickerLock();
                drawable.stickerType = stickerData.getStickerType();
                // The two branches differ only in the final argument to the placement task: 0 for
                // data not flagged as re-edited, and 2 for data that is.
                if (!stickerData.getReEdited()) {
                    MM_StickerView stickerView = fragment.stickerView2;
                    int stickerId = fragment.activeTab;
                    float parentWidth = fragment.canvasWidth;
                    float parentHeight = fragment.canvasHeight;
                    // The sticker view gets the current canvas size before the placement task is
                    // queued with post, so the task sees that size when it runs.
                    stickerView.canvasWidth = parentWidth;
                    stickerView.canvasHeight = parentHeight;
                    stickerView.post(new StickerDrawablePlacementTask(stickerView, drawable, stickerData, stickerId,
                            startX, startY, parentWidth, parentHeight, rotation, 0));
                } else {
                    MM_StickerView stickerView = fragment.stickerView2;
                    int stickerId = fragment.activeTab;
                    float parentWidth = fragment.canvasWidth;
                    float parentHeight = fragment.canvasHeight;
                    stickerView.canvasWidth = parentWidth;
                    stickerView.canvasHeight = parentHeight;
                    stickerView.post(new StickerDrawablePlacementTask(stickerView, drawable, stickerData, stickerId,
                            startX, startY, parentWidth, parentHeight, rotation, 2));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final EditorFragment owner;
    public final float viewWidth;
    public final float viewHeight;
    public final SvgStickerData sticker;
    /**
     * Must hold sticker so that its index matches the template's SVG sticker JSON list.
     */
    public final ArrayList stickerList;
    /**
     * Start position and rotation are passed unchanged to the placement task.
     */
    public final float startX;
    public final float startY;
    public final double rotation;

    public StickerDrawTask(EditorFragment owner, float viewWidth, float viewHeight, SvgStickerData sticker, ArrayList stickerList, float startX, float startY, double rotation) {
        this.owner = owner;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.sticker = sticker;
        this.stickerList = stickerList;
        this.startX = startX;
        this.startY = startY;
        this.rotation = rotation;
    }
}
