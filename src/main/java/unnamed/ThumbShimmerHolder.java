package unnamed;

import android.view.View;

/**
 * The views of a thumbnail card whose shimmer container ImageLoadHandler (kind 23) hides or shows when its image loads or fails.
 */
public class ThumbShimmerHolder {
    public View shimmerContainer;
}
