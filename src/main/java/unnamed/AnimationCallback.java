/*
 * Declares three no-argument hooks, named for an animation being started, completed or cancelled.
 */
package unnamed;

public interface AnimationCallback {
   void onCancel();

   void onStart();

   void onComplete();
}
