/*
 * Image-load callback whose kind chooses only the resource type the ready callback casts to: kinds
 * 5 and 6 expect a Bitmap, and every other kind expects a Drawable. The ten private ignoreError
 * methods take a LoadError and have empty bodies.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Image-load listener of plain loads: whatever kind is, onResourceReady returns false (the loader
 * delivers the image as usual) and onLoadFailed has no effect.
 */
public final class ImageFilter implements ImageLoadCallback {
    /**
     * Any int is accepted. Values outside 0 to 8 take the Drawable default branch.
     */
    public final int kind;

    public ImageFilter(int n) {
        this.kind = n;
    }

    private final void ignoreError0(LoadError error) {
    }

    private final void ignoreError1(LoadError error) {
    }

    private final void ignoreError2(LoadError error) {
    }

    private final void ignoreError3(LoadError error) {
    }

    private final void ignoreError4(LoadError error) {
    }

    private final void ignoreError5(LoadError error) {
    }

    private final void ignoreError6(LoadError error) {
    }

    private final void ignoreError7(LoadError error) {
    }

    private final void ignoreError8(LoadError error) {
    }

    private final void ignoreError9(LoadError error) {
    }

    @Override
    public final boolean onResourceReady(Object resource) {
        // The cast is the only thing that varies by kind. A resource of the wrong type throws
        // ClassCastException, for example a Bitmap with kind 3. A null resource passes every cast
        // and yields false.
        switch (this.kind) {
            default: {
                Drawable drawable = (Drawable)resource;
                return false;
            }
            case 8: {
                Drawable drawable = (Drawable)resource;
                return false;
            }
            case 7: {
                Drawable drawable = (Drawable)resource;
                return false;
            }
            case 6: {
                // Kinds 5 and 6 are the only Bitmap cases, so passing them a Drawable fails the
                // cast.
                Bitmap bitmap = (Bitmap)resource;
                return false;
            }
            case 5: {
                Bitmap bitmap = (Bitmap)resource;
                return false;
            }
            case 4: {
                Drawable drawable = (Drawable)resource;
                return false;
            }
            case 3: {
                Drawable drawable = (Drawable)resource;
                return false;
            }
            case 2: {
                Drawable drawable = (Drawable)resource;
                return false;
            }
            case 1: {
                Drawable drawable = (Drawable)resource;
                return false;
            }
            // Case 0 has no body and falls out of the switch to the Drawable cast below, the same
            // handling as the default.
            case 0: 
        }
        // Only kind 0 reaches this point; every other kind has already returned inside the switch.
        final Drawable drawable = (Drawable)resource;
        return false;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        // kind is read but not branched on, so every kind responds to a failed load in the same
        // way.
        int kind = this.kind;
    }
}
