// Replacement for the maker's shape-crop library (not served): one drawable placed on the crop view.
package com.optimumbrew.obshapecrop.ui.view.sticker;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A drawable sticker of {@link ObCShapeStickerView}: the drawable, where it came from, its
 * opacity (percent) and the matrix that places it on the view.
 */
public class StickerDrawableHolder {
    public final Drawable stickerDrawable;
    public final Matrix matrix = new Matrix();
    public String imageUri;
    public int opacity = 100;

    public StickerDrawableHolder(Drawable drawable) {
        this.stickerDrawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public int getWidth() {
        return Math.max(1, stickerDrawable.getIntrinsicWidth());
    }

    public int getHeight() {
        return Math.max(1, stickerDrawable.getIntrinsicHeight());
    }
}
