/*
 * Animator listener whose start and end callbacks, in their reversible-animation forms, do
 * nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EmptyAnimatorListener extends AnimatorListenerAdapter {
  @Override
  public void onAnimationEnd(Animator animation, boolean isReverse) {}

  @Override
  public void onAnimationStart(Animator animation, boolean isReverse) {}
}
