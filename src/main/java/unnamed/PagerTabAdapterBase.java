/*
 * Abstract RecyclerView adapter holding a selected position and ViewPager for subclasses.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public abstract class PagerTabAdapterBase extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public int selectedPosition;
    public ViewPager viewPager;
}
