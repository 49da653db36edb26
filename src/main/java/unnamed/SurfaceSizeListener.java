/*
 * Passes a TextureView surface's size to a PreviewRenderer. When the surface becomes available or
 * is resized, the width and height are stored in the renderer's surfaceSize and updatePreview is
 * called.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class SurfaceSizeListener implements TextureView.SurfaceTextureListener {
    public final PreviewRenderer renderer;

    public SurfaceSizeListener(PreviewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        // Availability is handled as a size change, so the first size reaches the renderer by the
        // same path.
        onSurfaceTextureSizeChanged(surfaceTexture, i, i2);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells the TextureView not to release the SurfaceTexture on its own.
        return false;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        ViewSize size = new ViewSize(i, i2);
        this.renderer.surfaceSize = size;
        this.renderer.updatePreview();
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
