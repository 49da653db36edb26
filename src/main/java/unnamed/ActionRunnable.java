package unnamed;

/**
 * Posted task of StickerEditorListener2 (the fragment behind it): kind 0 runs the pending action,
 * and every other kind clears isActionLocked.
 */
public final class ActionRunnable implements Runnable {
   public final int kind;
   public final StickerEditorListener2 owner;

   public ActionRunnable(StickerEditorListener2 stickerEditorListener, int kind) {
      this.kind = kind;
      this.owner = stickerEditorListener;
   }

   @Override
   public final void run() {
      StickerEditorListener2 stickerEditorListener = this.owner;
      // Kinds 1 to 5 and any unlisted value all behave the same way.
      switch (kind) {
         case 0:
            stickerEditorListener.fragment.performPendingAction();
            return;
         default:
            stickerEditorListener.fragment.isActionLocked = false;
            return;
      }
   }
}
