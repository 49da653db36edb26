package unnamed;

/**
 * Holds one EditorFragment reference, fixed at construction. This is the page's zoom listener:
 * EditorFragment adds one to its MM_ZoomLayout's zoomListeners, and ZoomScaleUpdater reaches the
 * page's sticker layers, border and watermark through {@link #config}.
 */
public final class PageZoomListener {

    public final EditorFragment config;

    public PageZoomListener(final EditorFragment config) {
        this.config = config;
    }
}
