/*
 * Reports the end of an image load to an EraserFragment, with mode choosing the reaction. Mode 0
 * hides the progress bar whether the load succeeds or fails. Any other mode dismisses the loading
 * indicator, and first calls setupImage(false) when the load failed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class ResourceCallback implements ImageLoadCallback {
    public final int mode;
    public final EraserFragment target;

    @Override
    public final boolean onResourceReady(Object resource) {
        EraserFragment target = this.target;
        // Mode 0 expects a Drawable and other modes a Bitmap; the cast throws ClassCastException
        // on a mismatch, though the value is otherwise unused.
        switch (this.mode) {
            case 0:
                Drawable drawable = (Drawable) resource;
                View view = target.progressBar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                return false;
            default:
                Bitmap bitmap = (Bitmap) resource;
                target.dismissLoading();
                return false;
        }
    }

    @Override
    public final void onLoadFailed(LoadError loadError) {
        EraserFragment target = this.target;
        switch (this.mode) {
            case 0:
                View view = target.progressBar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                target.setupImage(false);
                target.dismissLoading();
                return;
        }
    }

    public ResourceCallback(EraserFragment eraserFragment, int mode) {
        this.mode = mode;
        this.target = eraserFragment;
    }
}
