package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Whatever kind is, contentInView always returns false and contentChanged has no effect.
 */
public final class ImageFilter implements ImageLoadCallback {
    public final int kind;

    public ImageFilter(int n) {
        this.kind = n;
    }

    /**
     * These private methods are empty and return nothing.
     */
    private final void ignoreError0(TransformError error) {
    }

    private final void ignoreError1(TransformError error) {
    }

    private final void ignoreError2(TransformError error) {
    }

    private final void ignoreError3(TransformError error) {
    }

    private final void ignoreError4(TransformError error) {
    }

    private final void ignoreError5(TransformError error) {
    }

    private final void ignoreError6(TransformError error) {
    }

    private final void ignoreError7(TransformError error) {
    }

    private final void ignoreError8(TransformError error) {
    }

    private final void ignoreError9(TransformError error) {
    }

    @Override
    public final boolean contentInView(Object obj) {
        // The casts still check the input type. Kinds 5 and 6 require a Bitmap and every other
        // kind a Drawable. A wrong type throws ClassCastException, while null passes every cast.
        switch (this.kind) {
            default: {
                Drawable drawable = (Drawable)obj;
                return false;
            }
            case 8: {
                Drawable drawable = (Drawable)obj;
                return false;
            }
            case 7: {
                Drawable drawable = (Drawable)obj;
                return false;
            }
            case 6: {
                Bitmap bitmap = (Bitmap)obj;
                return false;
            }
            case 5: {
                Bitmap bitmap = (Bitmap)obj;
                return false;
            }
            case 4: {
                Drawable drawable = (Drawable)obj;
                return false;
            }
            case 3: {
                Drawable drawable = (Drawable)obj;
                return false;
            }
            case 2: {
                Drawable drawable = (Drawable)obj;
                return false;
            }
            case 1: {
                Drawable drawable = (Drawable)obj;
                return false;
            }
            case 0: 
        }
        final Drawable drawable = (Drawable)obj;
        return false;
    }

    @Override
    public final void contentChanged(TransformError error) {
        int kind = this.kind;
    }
}
