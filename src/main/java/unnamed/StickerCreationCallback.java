/*
 * Receives a loaded image or SVG resource and turns it into a sticker on an MM_StickerView, with
 * mode choosing how source is read. Replacement (mode 0) fits the new drawable into the old
 * sticker's box, copies the old sticker's style and swaps it in directly. The other modes build a
 * new sticker, bump the host's shared activeTab counter and post a task to stickerView to place
 * it. Every path swallows its own exceptions and returns false, and load failures are ignored.
 */
package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;

/**
 * Turns a loaded resource into a sticker. mode 0 replaces an existing Sticker with a Drawable,
 * mode 1 builds an StickerDrawable from an AndroidSVG SVG and StickerJson, and any other mode adds an
 * DrawableSticker for SvgStickerData.
 */
public final class StickerCreationCallback implements ImageLoadCallback {
    /**
     * 0 replaces, 1 builds from SVG, and any other value adds a DrawableSticker.
     */
    public final int mode;
    public final EditorFragment host;
    /**
     * Stored as the url of the sticker that is created.
     */
    public final String sourceName;
    /**
     * A Sticker in mode 0, a StickerJson in mode 1 and an SvgStickerData otherwise; the cast in
     * onResourceReady fails if this does not match mode.
     */
    public final Object source;
    public final MM_StickerView stickerView;

    public StickerCreationCallback(EditorFragment stickerEditorFragment,
                                   String name,
                                   Object obj,
                                   MM_StickerView view,
                                   int i) {
        mode = i;
        host = stickerEditorFragment;
        sourceName = name;
        source = obj;
        stickerView = view;
    }

    /**
     * Fixes mode 0, so item is the sticker to be replaced.
     */
    public StickerCreationCallback(EditorFragment stickerEditorFragment,
                                   Sticker item,
                                   String name,
                                   MM_StickerView view) {
        mode = 0;
        host = stickerEditorFragment;
        source = item;
        sourceName = name;
        stickerView = view;
    }

    @Override
    public final boolean onResourceReady(final Object glideResource) {
        Object source = this.source;
        String sourceName = this.sourceName;
        EditorFragment host = this.host;

        switch (mode) {
            case 0: {
                // glideResource must be a Drawable here and in the default branch, and an SVG in
                // mode 1.
                Drawable drawable = (Drawable) glideResource;
                MM_StickerView stickerView = this.stickerView;
                Sticker sticker = (Sticker) source;
                Sticker res = null;
                try {
                    if (sticker instanceof DrawableSticker) {
                        // widthIncrease is the width that matches the drawable's aspect ratio at
                        // the old height; heightIncrease is the height that matches it at the old
                        // width.
                        float widthIncrease = sticker.getHeight() * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                        float heightIncrease = sticker.getWidth() * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                        // Each axis takes the aspect-matched size only when it is smaller than the
                        // old one, so the result fits inside the old box. For example, an old
                        // 200x100 sticker with a 400x400 drawable gives widthIncrease 100 and
                        // heightIncrease 200, hence 100x100; a 400x100 drawable gives 400 and 50,
                        // hence 200x50.
                        if (heightIncrease < sticker.getHeight()) {
                            if (widthIncrease < sticker.getWidth()) {
                                res = new DrawableSticker(drawable, widthIncrease, heightIncrease);
                            } else {
                                res = new DrawableSticker(drawable, sticker.getWidth(), heightIncrease);
                            }
                        } else if (widthIncrease < sticker.getWidth()) {
                            res = new DrawableSticker(drawable, widthIncrease, sticker.getHeight());
                        } else {
                            res = new DrawableSticker(drawable, sticker.getWidth(), sticker.getHeight());
                        }
                    } else if (sticker instanceof DrawableLayer) {
                        // Same fitting rule as for DrawableSticker.
                        float widthIncrease = sticker.getHeight() * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                        float heightIncrease = sticker.getWidth() * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                        if (heightIncrease < sticker.getHeight()) {
                            if (widthIncrease < sticker.getWidth()) {
                                res = new DrawableLayer(drawable, widthIncrease, heightIncrease);
                            } else {
                                res = new DrawableLayer(drawable, sticker.getWidth(), heightIncrease);
                            }
                        } else if (widthIncrease < sticker.getWidth()) {
                            res = new DrawableLayer(drawable, widthIncrease, sticker.getHeight());
                        } else {
                            res = new DrawableLayer(drawable, sticker.getWidth(), sticker.getHeight());
                        }
                    }
                    // res stays null for other Sticker types, and then nothing is replaced.
                    if (res != null) {
                        // From here on, the old sticker's look is copied so that only image and
                        // size change.
                        res.url = sourceName;
                        // Only a DrawableSticker carries its opacity over. Other types get 100.
                        res.withColor((sticker instanceof DrawableSticker) ? (int) ((DrawableSticker) sticker).opacity : 100);
                        res.isStickerColorChange = true;
                        res.color = sticker.color;
                        res.xAngle = sticker.xAngle;
                        res.yAngle = sticker.yAngle;
                        res.isLock = sticker.isLock;
                        res.stickerType = sticker.stickerType;
                        res.isStickerFlipHorizontally = sticker.isStickerFlipHorizontally;
                        res.isStickerFlipVertically = sticker.isStickerFlipVertically;
                        res.setShadowEnabled(sticker.getShadowEnabled());
                        res.shadowDx = sticker.shadowDx;
                        res.shadowDy = sticker.shadowDy;
                        res.shadowBlurRadius = sticker.shadowBlurRadius;
                        res.shadowColor = sticker.shadowColor;
                        res.shadowOpacity = sticker.shadowOpacity;
                        res.filterName = sticker.filterName;
                        res.filterValue = sticker.filterValue;
                        res.brightness = sticker.brightness;
                        res.contrast = sticker.contrast;
                        res.sharpness = sticker.sharpness;
                        res.saturation = sticker.saturation;
                        res.exposure = sticker.exposure;
                        res.warmth = sticker.warmth;
                        res.highlight = sticker.highlight;
                        res.vignette = sticker.vignette;
                        res.maskImage = sticker.maskImage;
                        res.stickerBlendFilter = sticker.stickerBlendFilter;
                        res.drawWidth = sticker.drawWidth;
                        // The replacement goes in first so that applyAdjustmentsToCurrent works on
                        // the new sticker.
                        stickerView.replaceCurrentSticker(res);
                        stickerView.applyAdjustmentsToCurrent();
                        EditorFragment.copyStickerStyleToPreset(host, res);
                        sourceName.contains("U_Crop_Image_");
                    }
                } catch (Throwable th) {
                    // Any throw while fitting or copying is printed, and the call still returns
                    // false.
                    th.printStackTrace();
                }
                return false;
            }
            case 1: {
                SVG renderer = (SVG) glideResource;
                StickerJson json = (StickerJson) source;
                StickerDrawable svgSticker;
                try {
                    // The document's colours (SvgColorCanvas), stored on the sticker.
                    ArrayList colorList = new ArrayList<>();
                    // With a viewBox, the document is sized to the viewBox minus one pixel each
                    // way before rendering, while the sticker keeps the full viewBox size: a
                    // 120x80 viewBox renders at 119x79 into a 120x80 sticker.
                    if (renderer.getDocumentViewBox() != null) {
                        float svgWidth = renderer.getDocumentViewBox().width();
                        float svgHeight = renderer.getDocumentViewBox().height();
                        renderer.setDocumentWidth(svgWidth - 1.0f);
                        renderer.setDocumentHeight(svgHeight - 1.0f);
                        // Colours are collected before the document is rendered to the Picture.
                        colorList.addAll(SvgColorCanvas.collectColors(renderer));
                        Picture picture = renderer.renderToPicture();

                        // The casts truncate fractional sizes, so 120.6 becomes 120.
                        svgSticker = new StickerDrawable(new PictureDrawable(picture), (int) svgWidth, (int) svgHeight);
                    } else {
                        // Without a viewBox, the document's own width and height are used
                        // unchanged.
                        float width  = renderer.getDocumentWidth();
                        float height = renderer.getDocumentHeight();
                        colorList.addAll(SvgColorCanvas.collectColors(renderer));
                        Picture picture = renderer.renderToPicture();
                        svgSticker = new StickerDrawable(new PictureDrawable(picture), (int) width, (int) height);
                    }

                    EditorFragment stickerEditorFragment = host;
                    // activeTab is a counter shared with the host; it is incremented first, so
                    // each SVG sticker gets the next value as its id, and the same value goes to
                    // ViewTask.
                    stickerEditorFragment.activeTab++;
                    svgSticker.id = stickerEditorFragment.activeTab;
                    svgSticker.url = sourceName;
                    svgSticker.setOpacity(100);
                    svgSticker.svgColorList = colorList;
                    svgSticker.filterListener = renderer;
                    svgSticker.stickerType = json.getStickerType();
                    Integer stickerIndex  = json.getStickerIndex();
                    svgSticker.layer = stickerIndex;
                    // Posting to stickerView adds the sticker later on the view's UI thread, not
                    // during this callback.
                    stickerView.post(
                            new ViewTask(stickerView, svgSticker, host.activeTab, json, 1));
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                return false;
            }
            default: {
                Drawable newDrawable = (Drawable) glideResource;
                try {
                    // The sticker takes the drawable's own size; placement against the canvas size
                    // is left to ImageStickerPlacementTask.
                    DrawableSticker imageSticker = new DrawableSticker(newDrawable);
                    // The counter is bumped here too, but the new value goes only to the task, not
                    // to an id on imageSticker.
                    host.activeTab++;
                    imageSticker.url = sourceName;
                    imageSticker.setOpacity(100);
                    Integer stickerIndex = ((SvgStickerData) source).getStickerIndex();
                    imageSticker.layer = stickerIndex;
                    float defWidth  = host.canvasWidth;
                    float defHeight  = host.canvasHeight;
                    stickerView.post(
                            new ImageStickerPlacementTask(
                                    stickerView,
                                    imageSticker,
                                    host.activeTab,
                                    defWidth,
                                    defHeight,
                                    (SvgStickerData) source));
                } catch (Exception exception) {
                    // A source that is not an SvgStickerData throws ClassCastException, which this
                    // catch swallows.
                    exception.printStackTrace();
                }
                return false;
            }
        }
    }

    @Override
    public final void onLoadFailed(LoadError loadError) {
        // Every mode falls through to an empty default, so a failed load changes nothing.
        switch (mode) {
            case 0:
            case 1:
            default:
        }
    }
}
