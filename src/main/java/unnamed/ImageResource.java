/*
 * Holds an image in whichever form it was loaded, Bitmap or Drawable, and builds the other form
 * only when first asked. The result is cached in the field, so later calls reuse it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A loaded image of ImageLoader that can be handed out as a Bitmap or as a Drawable.
 */
public final class ImageResource {
    public final Context context;
    public Bitmap bitmap;
    public Drawable drawable;

    public ImageResource(Context context, Bitmap bitmap, Drawable drawable) {
        this.context = context;
        this.bitmap = bitmap;
        this.drawable = drawable;
    }

    /**
     * Returns null only when both forms are null.
     */
    public Bitmap bitmap() {
        if (bitmap == null && drawable != null) {
            bitmap = ImageLoader.drawableToBitmap(drawable);
        }
        return bitmap;
    }

    public Drawable drawable() {
        if (drawable == null && bitmap != null) {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        return drawable;
    }
}
