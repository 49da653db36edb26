/*
 * Runs when the image for one template sticker finishes loading. Both modes do the same work in
 * onResourceReady, except that every mode other than 0 first checks that the template's sticker
 * list is non-null. The new id is written into that template entry, and the DrawableSticker copies
 * the entry's url, opacity, layer, color, visibility and lock. A zero saved matrix is handed to
 * StickerUpdateTask, and any other matrix to postAddImageSticker. Failures are printed, and the
 * sticker is then not added.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Receives the drawable loaded for one StickerJson of a template. It builds a DrawableSticker at
 * (startX, startY), gives it a new id and queues adding it to stickerView2.
 */
public final class StickerDrawableCallback implements ImageLoadCallback {
    public final double angle;
    public final EditorFragment editorFragment;
    public final int index;
    public final int mode;
    public final float rotation;
    public final float scale;
    public final StickerJson sticker;
    /**
     * The sticker is found here with indexOf, and that index is used on templateJson's sticker
     * list, so both lists must hold the sticker at the same position.
     */
    public final ArrayList stickerList;
    public final float startX;
    public final float startY;
    public final int count;

    /**
     * mode selects the branch taken in onResourceReady.
     */
    public StickerDrawableCallback( EditorFragment editorFragment,  float startX,  float startY,  ArrayList stickerList,  StickerJson sticker,  float scale,  float rotation,  double angle,  int index,  int count, int mode) {
        this.mode = mode;
        this.editorFragment = editorFragment;
        this.startX = startX;
        this.startY = startY;
        this.stickerList = stickerList;
        this.sticker = sticker;
        this.scale = scale;
        this.rotation = rotation;
        this.angle = angle;
        this.index = index;
        this.count = count;
    }

    private void prepareSticker(LoadError loadError) {
    }

    private void finishSticker(LoadError loadError) {
    }

    @Override 
    public final void onLoadFailed( LoadError loadError) {
        int mode = this.mode;
    }

    /**
     * Casts obj to a Drawable and returns false on every path.
     */
    @Override 
    public final boolean onResourceReady( Object obj) {
        int i = this.mode;
         float f = this.startY;
         float f2 = this.startX;
         EditorFragment editorFragment = this.editorFragment;
         ArrayList arrayList = this.stickerList;
        switch (i) {
            case 0:
                 Drawable drawable = (Drawable) obj;
                 StickerJson stickerJson = this.sticker;
                try {
                     DrawableSticker drawableSticker = new DrawableSticker(drawable, f2, f);
                    // A counter shared on the fragment and raised before use, so ids follow the
                    // order in which loads finish. It stays raised even if a later step throws.
                    editorFragment.activeTab++;
                    ((StickerJson) editorFragment.templateJson.getStickerJson().get(arrayList.indexOf(stickerJson))).setId(editorFragment.activeTab);
                    drawableSticker.url = stickerJson.getStickerImage();
                    drawableSticker.setOpacity(stickerJson.getOpacity());
                    Integer stickerIndex = stickerJson.getStickerIndex();
                    // A missing layer index throws here, and the catch prints it. By then the id
                    // has already been used and written to the template.
                    Objects.requireNonNull(stickerIndex);
                    drawableSticker.layer = stickerIndex;
                    // The same flag goes to the JSON and to the sticker: true only for a non-null,
                    // non-empty color.
                    stickerJson.setStickerColorChange(stickerJson.getColor() != null && !stickerJson.getColor().isEmpty());
                    drawableSticker.isStickerColorChange = (stickerJson.getColor() == null || stickerJson.getColor().isEmpty()) ? false : true;
                    drawableSticker.isVisible = stickerJson.getStickerVisible();
                    drawableSticker.isLock = stickerJson.getStickerLock();
                    if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                        // A malformed color code throws, and the sticker is not added.
                        drawableSticker.color = Color.parseColor(AppUtils.normalizeColorCode(stickerJson.getColor()));
                    }
                    // A zero matrix means no saved transform, so StickerUpdateTask (mode 1) places the
                    // sticker from its position, the canvas size and its angle. Otherwise the saved values are
                    // applied.
                    if (EditorFragment.isZeroMatrix(stickerJson.getValues())) {
                         MM_StickerView mM_StickerView = editorFragment.stickerView2;
                        int i2 = editorFragment.activeTab;
                         float f3 = this.scale;
                         float f4 = this.rotation;
                         float f5 = editorFragment.canvasWidth;
                         float f6 = editorFragment.canvasHeight;
                         float f7 = EditorFragment.baseScale;
                         double d = this.angle;
                        int i3 = this.index;
                        int i4 = this.count;
                        // Sets the view's base size to the canvas size before posting the task
                        // that places the sticker.
                        mM_StickerView.baseWidth = f5;
                        mM_StickerView.baseHeight = f6;
                        mM_StickerView.post(new StickerUpdateTask(mM_StickerView, drawableSticker, stickerJson, i2, f3, f4, f5, f6, f7, d));
                    } else {
                        // The saved values are applied by postAddImageSticker through the view.
                        editorFragment.stickerView2.postAddImageSticker(drawableSticker, stickerJson, editorFragment.activeTab, this.scale, this.rotation, editorFragment.canvasWidth, editorFragment.canvasHeight, EditorFragment.baseScale, this.angle, false);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return false;
            default:
                 Drawable drawable2 = (Drawable) obj;
                 StickerJson stickerJson2 = this.sticker;
                try {
                     DrawableSticker drawableSticker2 = new DrawableSticker(drawable2, f2, f);
                    editorFragment.activeTab++;
                    // When the template's sticker list is null, nothing is added, but activeTab
                    // has already gone up. For example, 5 becomes 6 with no new sticker.
                    if (editorFragment.templateJson.getStickerJson() != null) {
                        ((StickerJson) editorFragment.templateJson.getStickerJson().get(arrayList.indexOf(stickerJson2))).setId(editorFragment.activeTab);
                        drawableSticker2.url = stickerJson2.getStickerImage();
                        drawableSticker2.setOpacity(stickerJson2.getOpacity());
                        Integer stickerIndex2 = stickerJson2.getStickerIndex();
                        Objects.requireNonNull(stickerIndex2);
                        drawableSticker2.layer = stickerIndex2;
                        stickerJson2.setStickerColorChange(stickerJson2.getColor() != null && !stickerJson2.getColor().isEmpty());
                        drawableSticker2.isStickerColorChange = (stickerJson2.getColor() == null || stickerJson2.getColor().isEmpty()) ? false : true;
                        drawableSticker2.isVisible = stickerJson2.getStickerVisible();
                        drawableSticker2.isLock = stickerJson2.getStickerLock();
                        if (stickerJson2.getColor() != null && !stickerJson2.getColor().isEmpty()) {
                            stickerJson2.getColor();
                            drawableSticker2.color = Color.parseColor(AppUtils.normalizeColorCode(stickerJson2.getColor()));
                        }
                        if (EditorFragment.isZeroMatrix(stickerJson2.getValues())) {
                             MM_StickerView mM_StickerView2 = editorFragment.stickerView2;
                            int i5 = editorFragment.activeTab;
                             float f8 = this.scale;
                             float f9 = this.rotation;
                             float f10 = editorFragment.canvasWidth;
                             float f11 = editorFragment.canvasHeight;
                             float f12 = EditorFragment.baseScale;
                             double d2 = this.angle;
                            int i6 = this.index;
                            int i7 = this.count;
                            mM_StickerView2.baseWidth = f10;
                            mM_StickerView2.baseHeight = f11;
                            mM_StickerView2.post(new StickerUpdateTask(mM_StickerView2, drawableSticker2, stickerJson2, i5, f8, f9, f10, f11, f12, d2));
                        } else {
                            editorFragment.stickerView2.postAddImageSticker(drawableSticker2, stickerJson2, editorFragment.activeTab, this.scale, this.rotation, editorFragment.canvasWidth, editorFragment.canvasHeight, EditorFragment.baseScale, this.angle, false);
                        }
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                return false;
        }
    }

}
