package unnamed;

import android.view.ViewGroup;

/**
 * Pass-through helpers for {@link ViewGroup} methods.
 */
public abstract class ViewGroupHelper {

    /**
     * Returns the drawing order for the child at the given iteration index.
     *
     * @param i the current iteration index
     * @return the index of the child to draw for this iteration
     */
    public static int getChildDrawingOrder(ViewGroup viewGroup, int i) {
        return viewGroup.getChildDrawingOrder(i);
    }

    /**
     * Forwards to ViewGroup.suppressLayout. While true, layout passes are held back until it is
     * called again with false.
     */
    public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
        viewGroup.suppressLayout(suppress);
    }

}
