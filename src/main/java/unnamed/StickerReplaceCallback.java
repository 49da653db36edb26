package unnamed;

import android.graphics.drawable.Drawable;

import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * Replaces the current sticker with one built from a loaded drawable,
 * keeping the previous sticker's settings.
 */
public final class StickerReplaceCallback implements ImageLoadCallback {
    public final int mode;
    public final EditorFragment host;
    public final Sticker sticker;
    public final String name;
    public final boolean locked;
    public final MM_StickerView stickerView;

    public StickerReplaceCallback(EditorFragment editorFragment, Sticker sticker, String name, boolean locked, MM_StickerView stickerView, int mode) {
        this.mode = mode;
        this.host = editorFragment;
        this.sticker = sticker;
        this.name = name;
        this.locked = locked;
        this.stickerView = stickerView;
    }

    /**
     * Builds a sticker of the same kind as the source from the loaded drawable, copies the
     * source's settings onto it and swaps it into the view. Any exception, including a failed cast
     * of the loaded object, is printed and swallowed. The method always returns false.
     */
    private boolean replaceSticker(Object loaded) {
        Sticker created = null;
        boolean colorChange = this.locked;
        final EditorFragment editorFragment = this.host;
        final String url = this.name;
        MM_StickerView view = this.stickerView;
        final Sticker source = this.sticker;
        try {
            Drawable drawable = (Drawable) loaded;
            if (source instanceof DrawableSticker) {
                // fittedWidth is the drawable's width when scaled to the source's height.
                // fittedHeight is its height when scaled to the source's width.
                float scaled = source.getHeight() * drawable.getIntrinsicWidth();
                final float fittedWidth = scaled / drawable.getIntrinsicHeight();
                final float fittedHeight = (source.getWidth() * drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth();
                // Each side is capped at the source's size, which keeps the drawable's aspect
                // ratio inside the source box. Example: source 200x100 and drawable 400x100 give
                // fittedWidth 400 and fittedHeight 50, so the result is 200x50.
                created = fittedHeight < source.getHeight() ? fittedWidth < source.getWidth() ? new DrawableSticker(drawable, fittedWidth, fittedHeight) : new DrawableSticker(drawable, source.getWidth(), fittedHeight) : fittedWidth < source.getWidth() ? new DrawableSticker(drawable, fittedWidth, source.getHeight()) : new DrawableSticker(drawable, source.getWidth(), source.getHeight());
            } else if (source instanceof DrawableLayer) {
                float scaled = source.getHeight() * drawable.getIntrinsicWidth();
                final float fittedWidth = scaled / drawable.getIntrinsicHeight();
                final float fittedHeight = (source.getWidth() * drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth();
                created = fittedHeight < source.getHeight() ? fittedWidth < source.getWidth() ? new DrawableLayer(drawable, fittedWidth, fittedHeight) : new DrawableLayer(drawable, source.getWidth(), fittedHeight) : fittedWidth < source.getWidth() ? new DrawableLayer(drawable, fittedWidth, source.getHeight()) : new DrawableLayer(drawable, source.getWidth(), source.getHeight());
            }
            final Sticker replacement = created;
            replacement.url = url;
            // DrawableSticker sources pass their opacity, truncated to int. Other sources pass 100.
            replacement.withColor((int) (source instanceof DrawableSticker ? ((DrawableSticker) source).opacity : 100.0f));
            // This flag comes from the constructor's locked argument, not from the source sticker.
            replacement.isStickerColorChange = colorChange;
            replacement.color = source.color;
            replacement.xAngle = source.xAngle;
            replacement.yAngle = source.yAngle;
            replacement.isLock = source.isLock;
            // This variant copies the type from the source. The editor variant sets the type from
            // the canvas state instead.
            replacement.stickerType = source.stickerType;
            replacement.isStickerFlipHorizontally = source.isStickerFlipHorizontally;
            replacement.isStickerFlipVertically = source.isStickerFlipVertically;
            replacement.setShadowEnabled(source.getShadowEnabled());
            replacement.shadowDx = source.shadowDx;
            replacement.shadowDy = source.shadowDy;
            replacement.shadowBlurRadius = source.shadowBlurRadius;
            replacement.shadowColor = source.shadowColor;
            replacement.shadowOpacity = source.shadowOpacity;
            replacement.filterName = source.filterName;
            replacement.filterValue = source.filterValue;
            replacement.brightness = source.brightness;
            replacement.contrast = source.contrast;
            replacement.sharpness = source.sharpness;
            replacement.exposure = source.exposure;
            replacement.saturation = source.saturation;
            replacement.warmth = source.warmth;
            replacement.highlight = source.highlight;
            replacement.vignette = source.vignette;
            replacement.blurValue = source.blurValue;
            replacement.maskImage = source.maskImage;
            replacement.stickerBlendFilter = source.stickerBlendFilter;
            replacement.drawWidth = source.drawWidth;
            // The replacement must be the current sticker before the adjustments and the preset
            // copy run, so that both act on it.
            view.replaceCurrentSticker(replacement);
            view.applyAdjustmentsToCurrent();
            source.toString();
            EditorFragment.copyStickerStyleToPreset(editorFragment, replacement);
            if (url.contains("U_Crop_Image_")) {
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return false;
    }

    /**
     * Same as replaceSticker, except that stickerType is set from the canvas state rather than
     * copied, and nothing happens for other source types.
     */
    private boolean replaceStickerWithEditorType(Object loaded) {
        Sticker created = null;
        boolean colorChange = this.locked;
        final EditorFragment editorFragment = this.host;
        final String url = this.name;
        MM_StickerView view = this.stickerView;
        final Sticker source = this.sticker;
        try {
            Drawable drawable = (Drawable) loaded;
            if (source instanceof DrawableSticker) {
                float scaled = source.getHeight() * drawable.getIntrinsicWidth();
                final float fittedWidth = scaled / drawable.getIntrinsicHeight();
                final float fittedHeight = (source.getWidth() * drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth();
                created = fittedHeight < source.getHeight() ? fittedWidth < source.getWidth() ? new DrawableSticker(drawable, fittedWidth, fittedHeight) : new DrawableSticker(drawable, source.getWidth(), fittedHeight) : fittedWidth < source.getWidth() ? new DrawableSticker(drawable, fittedWidth, source.getHeight()) : new DrawableSticker(drawable, source.getWidth(), source.getHeight());
            } else if (source instanceof DrawableLayer) {
                float scaled = source.getHeight() * drawable.getIntrinsicWidth();
                final float fittedWidth = scaled / drawable.getIntrinsicHeight();
                final float fittedHeight = (source.getWidth() * drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth();
                created = fittedHeight < source.getHeight() ? fittedWidth < source.getWidth() ? new DrawableLayer(drawable, fittedWidth, fittedHeight) : new DrawableLayer(drawable, source.getWidth(), fittedHeight) : fittedWidth < source.getWidth() ? new DrawableLayer(drawable, fittedWidth, source.getHeight()) : new DrawableLayer(drawable, source.getWidth(), source.getHeight());
            }
            final Sticker replacement = created;
            // Source types other than DrawableSticker and DrawableLayer leave this null, and the
            // current sticker is kept.
            if (replacement != null) {
                // A dirty canvas gives type 5. Otherwise the app-wide default type is used.
                if (editorFragment.isCanvasDirty) {
                    replacement.stickerType = 5;
                } else {
                    replacement.stickerType = AppState.DEFAULT_STICKER_TYPE;
                }
                replacement.url = url;
                replacement.withColor((int) (source instanceof DrawableSticker ? ((DrawableSticker) source).opacity : 100.0f));
                replacement.isStickerColorChange = colorChange;
                replacement.color = source.color;
                replacement.xAngle = source.xAngle;
                replacement.yAngle = source.yAngle;
                replacement.isLock = source.isLock;
                replacement.isStickerFlipHorizontally = source.isStickerFlipHorizontally;
                replacement.isStickerFlipVertically = source.isStickerFlipVertically;
                replacement.setShadowEnabled(source.getShadowEnabled());
                replacement.shadowDx = source.shadowDx;
                replacement.shadowDy = source.shadowDy;
                replacement.shadowBlurRadius = source.shadowBlurRadius;
                replacement.shadowColor = source.shadowColor;
                replacement.shadowOpacity = source.shadowOpacity;
                replacement.filterName = source.filterName;
                replacement.filterValue = source.filterValue;
                replacement.brightness = source.brightness;
                replacement.contrast = source.contrast;
                replacement.sharpness = source.sharpness;
                replacement.exposure = source.exposure;
                replacement.saturation = source.saturation;
                replacement.warmth = source.warmth;
                replacement.highlight = source.highlight;
                replacement.vignette = source.vignette;
                replacement.blurValue = source.blurValue;
                replacement.maskImage = source.maskImage;
                replacement.stickerBlendFilter = source.stickerBlendFilter;
                replacement.drawWidth = source.drawWidth;
                view.replaceCurrentSticker(replacement);
                view.applyAdjustmentsToCurrent();
                EditorFragment.copyStickerStyleToPreset(editorFragment, replacement);
                if (url.contains("U_Crop_Image_")) {
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return false;
    }

    @Override // unnamed.ImageLoadCallback
    public final boolean onResourceReady(Object obj) {
        // Mode 0 copies the source's type. Any other mode uses the editor variant.
        switch (this.mode) {
            case 0:
                return replaceSticker(obj);
            default:
                return replaceStickerWithEditorType(obj);
        }
    }

    @Override // unnamed.ImageLoadCallback
    public final void onLoadFailed(LoadError loadError) {
    }
}
