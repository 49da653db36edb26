/*
 * Abstract ContextWrapper created with a null base context; its static helper only reads the given
 * context's resources and a config constant.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class BaseContextWrapper extends ContextWrapper {
  public static final Object nullValue = null;

  public static void checkResources(Context paramContext) {
    if (!(paramContext.getResources() instanceof AbstractFormEntry)) {
      paramContext.getResources();
      int configValue = ConfigConstants.CONFIG_VALUE;
    }
  }

  protected BaseContextWrapper() {
    super(null);
  }
}
