package unnamed;

/**
 * Posted task for the fragment behind StickerEditorListener2. Kind 0 runs the pending action, and
 * every other kind clears isActionLocked.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final StickerEditorListener2 owner;

    public ActionRunnable(StickerEditorListener2 stickerEditorListener, int kind) {
        this.kind = kind;
        this.owner = stickerEditorListener;
    }

    public final void run() {
        StickerEditorListener2 stickerEditorListener = this.owner;
        // Kinds 1 to 5 and any unlisted value all behave the same way.
        switch (kind) {
            case 0:
                stickerEditorListener.fragment.performPendingAction();
                return;
            case 1:
                stickerEditorListener.fragment.isActionLocked = false;
                return;
            case 2:
                stickerEditorListener.fragment.isActionLocked = false;
                return;
            case 3:
                stickerEditorListener.fragment.isActionLocked = false;
                return;
            case 4:
                stickerEditorListener.fragment.isActionLocked = false;
                return;
            case 5:
                stickerEditorListener.fragment.isActionLocked = false;
                return;
            default:
                stickerEditorListener.fragment.isActionLocked = false;
                return;
        }
    }
}
