package unnamed;

public final class ActionRunnable implements PendingAction {
   public final int kind;
   public final ActionHost target;
   public final int value;

   public ActionRunnable(ActionHost target, int value, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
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
}
