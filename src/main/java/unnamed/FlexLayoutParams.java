/*
 * Layout params that add an int flags field to BaseLayoutParams. Each constructor forwards to the
 * matching superclass constructor, and the no-argument one uses the implicit super().
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexLayoutParams extends BaseLayoutParams {
    public int flags;

    public FlexLayoutParams() {
    }

    public FlexLayoutParams(BaseLayoutParams source) {
        super(source);
    }

    public FlexLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }
}
