/*
 * Subclasses must handle page selection, while scroll and scroll-state callbacks default to doing
 * nothing.
 */
package unnamed;

public abstract class PageChangeListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    public abstract void onPageSelected(int position);

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
