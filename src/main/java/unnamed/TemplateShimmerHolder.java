package unnamed;

import android.view.View;

/**
 * The views of a template card whose shimmer view ImageLoadHandler (kind 16) hides or shows when its image loads or fails.
 */
public class TemplateShimmerHolder {
    public View shimmerView;
}
