/*
 * Sets whether the window's decor view fits the system window insets.
 */
package unnamed;

import android.view.Window;

public abstract class WindowInsetsHelper
{
   public static void setDecorFitting(Window window, boolean decorFitsSystemWindows)
   {
      window.setDecorFitsSystemWindows(decorFitsSystemWindows);
   }
}
