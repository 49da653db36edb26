package unnamed;

import com.caverock.androidsvg.SVG;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * An SVG sticker: the SVG rendered to a PictureDrawable (with the current colours applied) and
 * drawn at width x height through the sticker matrix. svgCanvas keeps the parsed SVG so it can be
 * rendered again with other colours; stickerImage is the SVG file; opacity is a percentage.
 */
public final class StickerDrawable extends Sticker {

    public Drawable drawable;

    public int width;
    public int height;

    public final Rect bounds = new Rect();

    /** Parsed SVG the picture was rendered from. */
    public SVG svgCanvas;

    /** Path or URL of the SVG file. */
    public String stickerImage;

    /** Opacity in percent (0..100). */
    public int opacity = 100;

    /** True while the sticker still has the size of the SVG's viewBox and should take its layout size. */
    public boolean needsResize = true;

    /** 1 once resized to its layout box, 2 when kept at the rendered size. */
    public int renderMode;

    public StickerDrawable(@NonNull Drawable drawable, int width, int height) {
        super();
        this.drawable = drawable;
        this.width = width;
        this.height = height;
        this.stickerType = AppState.SVG_STICKER_TYPE;
        refreshBounds();
    }

    /** Recomputes the drawing bounds from the current size. */
    public void refreshBounds() {
        bounds.set(0, 0, getWidth(), getHeight());
    }

    /** Gives the sticker a new size; the picture is scaled into it. */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        this.needsResize = false;
        refreshBounds();
    }

    /** Sets the opacity in percent. */
    public void setOpacity(int opacity) {
        this.opacity = Math.max(0, Math.min(100, opacity));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(bounds);
        if (opacity < 100) {
            // PictureDrawable ignores setAlpha, so the alpha goes through a layer.
            canvas.saveLayerAlpha(0, 0, bounds.width(), bounds.height(), (int) (opacity * 2.55f));
            drawable.draw(canvas);
            canvas.restore();
        } else {
            drawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public int getWidth() {
        if (width > 0) {
            return width;
        }
        return drawable != null ? drawable.getIntrinsicWidth() : 0;
    }

    @Override
    public int getHeight() {
        if (height > 0) {
            return height;
        }
        return drawable != null ? drawable.getIntrinsicHeight() : 0;
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public Sticker withColor(int alpha) {
        setOpacity(alpha);
        return this;
    }

    @NonNull
    @Override
    public Sticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        refreshBounds();
        return this;
    }

    /** Puts a newly rendered picture in place at the given size. */
    @Override
    public Sticker withDrawableAt(Drawable drawable, float width, float height) {
        this.drawable = drawable;
        this.width = (int) width;
        this.height = (int) height;
        refreshBounds();
        return this;
    }

    @Override
    public void invalidateLayout() {
        drawable = null;
    }
}
