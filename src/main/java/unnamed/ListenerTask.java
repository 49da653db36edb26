package unnamed;

/**
 * Posted by an editor page's sticker listener a short time after a selection: kind 26 ends the
 * pause that a long press on an image set (ignoreImageClick), kind 24 lets the sticker panel open
 * again on a later selection (stickerPanelOpened).
 */
public final class ListenerTask implements Runnable {
    public final StickerEditorListener listener;
    public final int kind;

    public ListenerTask(StickerEditorListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                listener.fragment.stickerPanelOpened = false;
                return;
            case 26:
                listener.fragment.ignoreImageClick = false;
                return;
            default:
                return;
        }
    }
}
