package unnamed;

import com.menu.maker.ui.view.sticker.MM_StickerView;

/**
 * Posted by ZoomScaleUpdater on the page's zoom layout, so it runs after the zoom step has been
 * laid out. kind 0 comes from a zoom step (applyZoomScale): the page's sticker layers redraw their
 * selection handles at the new scale. kind 1 comes from the end of a gesture (endZoomScale): the
 * layers redraw with the settled zoom and the editor's zoom buttons are dimmed at the limits.
 */
public final class ZoomRunnable implements Runnable {

    public final PageZoomListener listener;
    public final float zoom;
    public final int kind;

    public ZoomRunnable(PageZoomListener listener, float zoom, int kind) {
        this.listener = listener;
        this.zoom = zoom;
        this.kind = kind;
    }

    @Override
    public void run() {
        EditorFragment fragment = listener.config;
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        MM_StickerView[] layers = {fragment.menuStickerView, fragment.stickerView, fragment.frameStickerView, fragment.stickerView2};
        for (MM_StickerView layer : layers) {
            if (layer == null) {
                continue;
            }
            if (kind == 1) {
                layer.setCurrentZoom(zoom);
            }
            layer.invalidate();
        }
        if (kind == 1 && fragment.editorCallback != null) {
            fragment.editorCallback.updateZoomButtons(fragment.zoomLayout, zoom);
        }
    }
}
