/*
 * Extends bM0. f(type) passes fM0.a(type) to c.getInsets and wraps the result with EF.c. d(View)
 * does nothing. Static q is gM0.h applied to WindowInsets.CONSUMED.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class cM0 extends bM0 {
   public static final gM0 q;

   public cM0(gM0 source, WindowInsets insets) {
      super(source, insets);
   }

   @Override
   public EF f(int type) {
      return EF.c(c.getInsets(fM0.a(type)));
   }

   @Override
   public final void d(View view) {
   }

   static {
      q = gM0.h(null, WindowInsets.CONSUMED);
   }
}
