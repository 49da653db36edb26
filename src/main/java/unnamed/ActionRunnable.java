package unnamed;

/**
 * Posted task with two uses. Built with an ActionHost, kind 0 calls its first action, 1 the
 * second, and any other value the third, each with value. Built with the StickerEditorListener2
 * (the fragment behind it), kind 0 runs the pending action, and every other kind clears
 * isActionLocked.
 */
public final class ActionRunnable implements Runnable {
   public final int kind;
   public final ActionHost target;
   public final int value;
   public final StickerEditorListener2 owner;

   public ActionRunnable(ActionHost target, int value, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
      this.owner = null;
   }

   public ActionRunnable(StickerEditorListener2 stickerEditorListener, int kind) {
      this.kind = kind;
      this.owner = stickerEditorListener;
      this.target = null;
      this.value = 0;
   }

   @Override
   public final void run() {
      if (owner != null) {
         runForOwner();
         return;
      }
      // kind 0 calls the first action, 1 the second, and any other value the third, each with
      // value.
      switch(kind) {
      case 0:
         target.onFirstAction(value);
         break;
      case 1:
         target.onSecondAction(value);
         break;
      default:
         target.onThirdAction(value);
      }
   }

   private void runForOwner() {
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
