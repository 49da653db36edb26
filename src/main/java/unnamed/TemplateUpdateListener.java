package unnamed;

/**
 * Events of a photo frame on a page (MM_ParentFrameLayout): its picture was tapped, or the frame
 * was changed by a touch.
 */
public interface TemplateUpdateListener {
    void onStickerImageClicked();

    void onStickerUpdated();
}
