package unnamed;

import android.view.View;

/**
 * Hides one of the holder's progress bars whether loading fails or succeeds. Kind 0 hides
 * progressBar, and any other kind hides progressBar2.
 */
public final class AppCardImageLoadListener implements ImageLoadCallback {
    public final int kind;

    public final ImageHolder target;

    public AppCardImageLoadListener(ImageHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        switch (this.kind) {
            case 0:
                this.target.progressBar.setVisibility(View.GONE);
                return;
            default:
                this.target.progressBar2.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource) {
        switch (this.kind) {
            case 0:
                this.target.progressBar.setVisibility(View.GONE);
                // Returns false in both kinds.
                return false;
            default:
                this.target.progressBar2.setVisibility(View.GONE);
                return false;
        }
    }
}
