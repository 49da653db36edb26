package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * When a sticker bitmap loads, this copies the saved adjustments onto the image view and posts
 * adding it to the frame sticker view. It also counts finished loads for the progress dialog.
 */
public final class FrameStickerImageLoadListener implements ImageLoadCallback {
    public final EditorFragment editor;
    public final MM_CustomImageView imageView;
    public final StickerData sticker;
    public final View view;
    public final float startX;
    public final float startY;
    public final double scale;
    public final MenuTemplate item;
    public final int index;
    public final float[] matrix;
    public final float offsetX;
    public final float offsetY;

    public FrameStickerImageLoadListener(EditorFragment editor, MM_CustomImageView imageView, StickerData sticker, View view, float startX, float startY, double scale, MenuTemplate item, int index, float[] matrix, float offsetX, float offsetY) {
        this.editor = editor;
        this.imageView = imageView;
        this.sticker = sticker;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
        this.scale = scale;
        this.item = item;
        this.index = index;
        this.matrix = matrix;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }



    @Override
    public final boolean onResourceReady(Object obj) {
        Bitmap obj2 = (Bitmap) obj;


        try {
          // Properties are set before the post, so the queued runnable finds the view already
          // configured.
          this.imageView.setUrl(this.sticker.getStickerImage());
          this.imageView.setOpacity(this.sticker.getOpacity());
          this.imageView.setStickerBlurChange(this.sticker.getBlurValue());
          this.imageView.setStickerBlendFilter(this.sticker.getBlendFilter());
          this.imageView.setStickerFilterName(this.sticker.getFilterName());
          this.imageView.setStickerFilterValue(this.sticker.getFilterValue());
          this.imageView.setStickerBrightnessChange(this.sticker.getBrightness());
          this.imageView.setStickerContrastChange(this.sticker.getContrast());
          this.imageView.setStickerExposureChange(this.sticker.getExposure());
          this.imageView.setStickerSaturationChange(this.sticker.getSaturation());
          this.imageView.setStickerWarmthChange(this.sticker.getWarmth());
          this.imageView.setStickerSharpnessChange(this.sticker.getSharpness());
          this.imageView.setStickerHighlightChange(this.sticker.getHighlights());
          this.imageView.setStickerVignetteChange(this.sticker.getVignette());
          // The colour flag is true only for a non-empty colour. An unparseable colour makes
          // parseColor throw, the catch then skips posting this sticker, and the counter below
          // still advances.
          this.sticker.setStickerColorChange(this.sticker.getColor() != null && !this.sticker.getColor().isEmpty());
          this.imageView.setStickerColorChange(this.sticker.getColor() != null && !this.sticker.getColor().isEmpty());
          if (this.sticker.getColor() != null && !this.sticker.getColor().isEmpty()) {
              this.imageView.setColor(Color.parseColor(AppUtils.normalizeColorCode(this.sticker.getColor())));
          }

          // Re-edited stickers keep their saved index, matrix, offsets and source size. New
          // stickers use only the start point and scale. The canvas size is copied onto the
          // sticker view before posting in both cases.
          if (this.sticker.getReEdited()) {
              MM_StickerView stickerView = this.editor.frameStickerView;
              stickerView.canvasWidth = this.editor.canvasWidth;
              stickerView.canvasHeight = this.editor.canvasHeight;
              stickerView.post(new StickerLayoutRunnable(stickerView, this.sticker, this.view, obj2, this.editor.activeTab, this.startX, this.startY, this.item.getSourceWidth(), this.item.getSourceHeight(), this.editor.canvasWidth, this.editor.canvasHeight, EditorFragment.baseScale, this.scale, this.index, this.matrix, this.offsetX, this.offsetY));
          } else {
              MM_StickerView stickerView = this.editor.frameStickerView;
              stickerView.canvasWidth = this.editor.canvasWidth;
              stickerView.canvasHeight = this.editor.canvasHeight;
              stickerView.post(new StickerImageRunnable(stickerView, this.view, obj2, this.editor.activeTab, this.startX, this.startY, this.editor.canvasWidth, this.editor.canvasHeight, EditorFragment.baseScale, this.scale, 1));
          }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // The counter advances even when the body threw.
        this.editor.countFrameLoad();


        return false;
    }

    /**
     * A failure adds no sticker, but the counter still advances, so a failed load can be the one
     * that closes the dialog.
     */
    @Override
    public final void onLoadFailed(LoadError glideAnimation) {
        this.editor.countFrameLoad();
    }
}
