/*
 * Receives the result of an image load for a frame sticker and hands the bitmap, with the
 * placement values stored by the constructor, to a StickerLayoutRunnable posted on the editor's
 * frame sticker view. The canvas size, active tab and static base scale are read from the editor
 * when the load finishes, not when the callback is built. Success and failure both call
 * countFrameLoad on the editor, so a load is counted whichever way it ends.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.menu.maker.ui.view.sticker.MM_StickerView;

public final class BitmapLoadCallback implements ImageLoadCallback {
    public final float pivotX;
    public final StickerData stickerData;
    public final double scale;
    public final float startX;
    public final EditorFragment editor;
    public final View view;
    public final MenuTemplate sourceSize;
    public final float startY;
    public final int rotation;
    public final float pivotY;
    /**
     * Kept by reference and passed to the layout runnable as is.
     */
    public final float[] matrix;

    public BitmapLoadCallback(@NonNull EditorFragment editorFragment, @NonNull StickerData stickerData, @NonNull View view, float startX, float startY, @NonNull MenuTemplate sourceSize, double scale, int rotation, @NonNull float[] matrix, float pivotX, float pivotY) {
        this.editor = editorFragment;
        this.stickerData = stickerData;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
        this.sourceSize = sourceSize;
        this.scale = scale;
        this.rotation = rotation;
        this.matrix = matrix;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public final boolean onResourceReady(Object matrix) {
        // The loaded resource must be a Bitmap; any other type throws ClassCastException here.
        final Bitmap bitmap = (Bitmap) matrix;
        final EditorFragment editorFragment = this.editor;
        final MM_StickerView frameStickerView = editorFragment.frameStickerView;
        final int n = editorFragment.activeTab;
        final MenuTemplate s = this.sourceSize;
        final float sourceWidth = s.getSourceWidth();
        final float sourceHeight = s.getSourceHeight();
        final float canvasWidth = editorFragment.canvasWidth;
        final float canvasHeight = editorFragment.canvasHeight;
        final float baseScale = EditorFragment.baseScale;
        final StickerData stickerData = this.stickerData;
        final View view = this.view;
        // Set at once on this thread, before the posted runnable runs on the view's queue.
        frameStickerView.baseWidth = canvasWidth;
        frameStickerView.baseHeight = canvasHeight;
        // Posting defers the sticker layout until after this callback returns.
        frameStickerView.post(new StickerLayoutRunnable(frameStickerView, stickerData, view, bitmap, n, this.startX, this.startY, sourceWidth, sourceHeight, canvasWidth, canvasHeight, baseScale, this.scale, this.rotation, this.matrix, this.pivotX, this.pivotY));
        editorFragment.countFrameLoad();
        return false;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        this.editor.countFrameLoad();
    }
}
