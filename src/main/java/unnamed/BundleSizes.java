/*
 * Static helpers that put a Size or SizeF into an Android Bundle under the given key, using the
 * Bundle's own put methods.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public abstract class BundleSizes {
   static
   public final
   void putSize(Bundle bundle, String key, Size size) {
      bundle.putSize(key, size);
   }

   static
   public final
   void putSizeF(Bundle bundle, String key, SizeF size) {
      bundle.putSizeF(key, size);
   }
}
