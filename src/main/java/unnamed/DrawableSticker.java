package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * An image sticker of the editor: paints one Drawable (a photo or sticker image) through the
 * sticker matrix, at opacity 0-100. Its size is the explicit width and height, or the
 * drawable's intrinsic size when those are 0 or less. sourceBitmap is the bitmap behind the
 * drawable, kept so an edited copy can be rebuilt at a new size.
 */
public class DrawableSticker extends Sticker {
    public Drawable stickerDrawable;
    public Bitmap sourceBitmap;
    public int width;
    public int height;
    public float opacity = 100f;
    public Boolean placeholder = false;
    public int renderState;
    public boolean hasCustomSize;
    public int sizeMode;
    public int customWidth;
    public int customHeight;
    public Rect srcRect;

    public DrawableSticker(@NonNull Drawable drawable) {
        setDrawable(drawable);
    }

    public DrawableSticker(@NonNull Drawable drawable, float width, float height) {
        setDrawable(drawable);
        this.width = (int) width;
        this.height = (int) height;
    }

    public DrawableSticker(@NonNull Bitmap bitmap, float width, float height) {
        this(new BitmapDrawable(Resources.getSystem(), bitmap), width, height);
    }

    /**
     * Opacity in percent (0-100); null leaves it unchanged.
     */
    public void setOpacity(Integer opacity) {
        if (opacity == null) {
            return;
        }
        this.opacity = opacity;
        if (stickerDrawable != null) {
            stickerDrawable.setAlpha(Math.max(0, Math.min(255, (int) (this.opacity * 2.55f))));
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (stickerDrawable == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        stickerDrawable.setBounds(0, 0, getWidth(), getHeight());
        stickerDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        if (width > 0 || stickerDrawable == null) {
            return width;
        }
        return stickerDrawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        if (height > 0 || stickerDrawable == null) {
            return height;
        }
        return stickerDrawable.getIntrinsicHeight();
    }

    @Override
    public Drawable getDrawable() {
        return stickerDrawable;
    }

    /**
     * Sets the opacity in percent (0-100), like setOpacity.
     */
    @NonNull
    @Override
    public Sticker withColor(int opacity) {
        setOpacity(opacity);
        return this;
    }

    @NonNull
    @Override
    public Sticker setDrawable(@NonNull Drawable drawable) {
        this.stickerDrawable = drawable;
        drawable.setAlpha(Math.max(0, Math.min(255, (int) (this.opacity * 2.55f))));
        if (drawable instanceof BitmapDrawable) {
            this.sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        return this;
    }

    @NonNull
    @Override
    public Sticker withDrawableAt(Drawable drawable, float width, float height) {
        setDrawable(drawable);
        this.width = (int) width;
        this.height = (int) height;
        return this;
    }

    @Override
    public void invalidateLayout() {
        this.stickerDrawable = null;
    }
}
