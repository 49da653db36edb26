/*
 * Sticker that draws one Drawable, either at a set width and height or at the drawable's own size.
 * The getters fall back to the intrinsic size when a field is 0 or less, and bounds is a rectangle
 * at the origin of that size. Draw applies the sticker's matrix and then paints the drawable into
 * bounds. Opacity is kept as a percent, which withColor turns into the drawable's 0 to 255 alpha.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class DrawableLayer extends Sticker {

    public Drawable drawable;

    /**
     * Target size in pixels; 0 or less means the drawable's intrinsic size is used.
     */
    public int width, height;
    /**
     * Set only at construction and by withDrawableAt, so setDrawable keeps the previous size.
     */
    public final Rect bounds;

    public float opacity = 100f;

    /** Path or URL of the image this layer shows (the image sticker's image). */
    public String imageUrl;

    public DrawableLayer(@NonNull Drawable drawable) {
        super();

        this.drawable = drawable;

        // width and height are still 0 here, so bounds take the intrinsic size. withDrawableAt
        // updates bounds afterwards.
        bounds = new Rect(0, 0, getWidth(), getHeight());
    }
    public DrawableLayer(@NonNull Drawable drawable, float width, float height) {
        super();

        this.drawable = drawable;

        this.width = (int)width;
        this.height = (int)height;

        bounds = new Rect(0, 0, getWidth(), getHeight());
    }


    @Override
    public void invalidateLayout() {
        if(this.drawable != null) {
            // Drops the drawable; setDrawable or withDrawableAt has to supply a new one before the
            // layer is measured or drawn.
            this.drawable = null;
        }
    }

    @NonNull
    @Override
    public Sticker withColor(int color) {
        // The int is read as an opacity percent: 100 gives alpha (int)(100 * 2.55) = 255, and 50
        // gives 127.
        this.opacity = color;
        this.drawable.setAlpha((int)(opacity * 2.55));
        return this;
    }

    @NonNull
    @Override
    public Sticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @NonNull
    @Override
    public Sticker withDrawableAt(@NonNull Drawable drawable, float width , float height) {

        this.drawable = drawable;

        this.width = (int)width;
        this.height = (int)height;

        // Bounds are reset here so that the next draw uses the new size.
        bounds.set(0, 0, getWidth(), getHeight());

        return this;
    }



    @Override
    public void draw(@NonNull Canvas canvas) {
        // Saving and restoring keeps the matrix from leaking into other drawing; the finally block
        // restores even when drawing throws, and the throwable is only logged.
        int saveCount = canvas.save();
        try {
            canvas.concat(matrix);
            // Bounds are applied on every draw, so a drawable swapped in through setDrawable still
            // gets this layer's size.
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }catch (Throwable e){
            e.printStackTrace();
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @NonNull @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * amount of pixel
     */
    @Override
    public int getHeight() {
        return height > 0 ? height : drawable.getIntrinsicHeight();
    }

    /**
     * amount of pixel
     */
    @Override
    public int getWidth() {
        return width > 0 ? width : drawable.getIntrinsicWidth();
    }


}
