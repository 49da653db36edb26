/*
 * Handles the outcome of one sticker image load. On success it sets the sticker's scale type,
 * copies the editor canvas size onto the frame sticker view and posts a runnable that places the
 * bitmap at the stored start position and rotation. On success and on failure alike it calls the
 * editor's countFrameLoad.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * Handles a loaded sticker bitmap; a failed load only counts toward closing the wait dialog.
 */
public final class StickerBitmapListener implements ImageLoadCallback {
    public final EditorFragment owner;
    public final StickerData stickerData;
    public final View view;
    public final float startX;
    public final float startY;
    public final double rotation;

    public StickerBitmapListener(EditorFragment editorFragment, StickerData stickerData, View view, float startX, float startY, double rotation) {
        this.owner = editorFragment;
        this.stickerData = stickerData;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
        this.rotation = rotation;
    }

    @Override
    public final boolean onResourceReady(Object obj) {
        // The cast assumes the loader delivers a Bitmap; any other object type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) obj;
        this.stickerData.setIsScaleType(1);
        EditorFragment editorFragment = this.owner;
        MM_StickerView frameView = editorFragment.frameStickerView;
        int tab = editorFragment.activeTab;
        float width = editorFragment.canvasWidth;
        float height = editorFragment.canvasHeight;
        float scale = EditorFragment.baseScale;
        frameView.baseWidth = width;
        frameView.baseHeight = height;
        // Posting runs the placement later on the frame view's message queue, after the base size
        // assigned just above is in place; the trailing 1 is passed through unchanged.
        frameView.post(new StickerImageRunnable(frameView, this.view, bitmap, tab, this.startX, this.startY, width, height, scale, this.rotation, 1));
        editorFragment.countFrameLoad();
        return false;
    }

    @Override
    public final void onLoadFailed(LoadError loadError) {
        // Failure calls the same counter as success, so the tally advances once per load whatever
        // the result.
        this.owner.countFrameLoad();
    }
}
