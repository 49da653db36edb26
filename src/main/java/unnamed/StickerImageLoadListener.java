/*
 * Receives a loaded Bitmap for a sticker view in EditorFragment and installs a mutable copy of it
 * into the view. It then reapplies the view's stored color, blur, filter and adjustment settings
 * to the new image. Afterwards it makes that view the host's customImageView, resets the border
 * view and posts a follow-up task to the view. Load failures are ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;

public final class StickerImageLoadListener implements ImageLoadCallback {
    public final EditorFragment host;
    public final MM_CustomImageView imageView;
    public final String url;
    public final boolean colorChangeEnabled;
    public StickerImageLoadListener(EditorFragment editor_context, MM_CustomImageView customImageView, String url, boolean colorChangeEnabled) {
        this.host = editor_context;
        this.imageView = customImageView;
        this.url = url;
        this.colorChangeEnabled = colorChangeEnabled;
    }

    @Override
    public final boolean onResourceReady(Object x_svcObject) {
        Bitmap resource = (Bitmap) x_svcObject;
        EditorFragment editor_context = this.host;
        MM_CustomImageView x = this.imageView;
        // With no target view, the resource is dropped.
        if (x != null) {
            try {
                x.setUrl(this.url);
                // A mutable ARGB_8888 copy goes to the view, so edits to it don't touch the loaded
                // resource.
                Bitmap copiedBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                x.setImage(copiedBitmap);
                x.refreshImage();
                x.setStickerColorChange(this.colorChangeEnabled);
                // Each setter is fed its own getter, which reapplies the stored setting to the
                // newly set image.
                x.setColor(x.getColor());
                x.setStickerBlurChange(x.getStickerBlurChange());
                // The color filter is applied only when the host has a frameStickerView.
                MM_StickerView colorStickerView = editor_context.frameStickerView;
                if (colorStickerView != null) {
                    colorStickerView.applyColorFilter(x.getColor(), x);
                }
                x.setStickerBlendFilter(x.getStickerBlendFilter());
                x.setStickerFilterName(x.getStickerFilterName());
                x.setStickerFilterValue(x.getStickerFilterValue());
                x.setStickerBrightnessChange(x.getStickerBrightnessChange());
                x.setStickerContrastChange(x.getStickerContrastChange());
                x.setStickerExposureChange(x.getStickerExposureChange());
                x.setStickerSaturationChange(x.getStickerSaturationChange());
                x.setStickerWarmthChange(x.getStickerWarmthChange());
                x.setStickerSharpnessChange(x.getStickerSharpnessChange());
                x.setStickerHighlightChange(x.getStickerHighlightChange());
                x.setStickerVignetteChange(x.getStickerVignetteChange());
                MM_StickerView adjustStickerView = editor_context.frameStickerView;
                if (adjustStickerView != null) {
                    adjustStickerView.applyStickerAdjustments(x);
                }
                editor_context.customImageView = x;
                editor_context.resetBorderView();
                // Posted to the view's message queue, so it runs after the current UI work
                // finishes.
                x.post(new ScreenTask(this, 23));
            } catch (Throwable z2) {
                z2.printStackTrace();
            }
        }
        // Returns false on every path, including after a caught exception.
        return false;
    }
    /**
     * A failed load leaves the view unchanged.
     */
    @Override
    public final void onLoadFailed(LoadError qualitySet) {
    }
}
