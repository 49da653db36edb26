package unnamed;

/**
 * Hides one of the holder's progress bars whether loading fails or succeeds. Kind 0 hides
 * progressBar, and any other kind hides progressBar2.
 */
public final class ImageLoadListener2 implements ImageLoadCallback {
    public final int kind;

    public final ImageHolder target;

    public ImageLoadListener2(ImageHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        switch (this.kind) {
            case 0:
                this.target.progressBar.setVisibility(8);
                return;
            default:
                this.target.progressBar2.setVisibility(8);
                return;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource) {
        switch (this.kind) {
            case 0:
                this.target.progressBar.setVisibility(8);
                // Returns false in both kinds.
                return false;
            default:
                this.target.progressBar2.setVisibility(8);
                return false;
        }
    }
}
