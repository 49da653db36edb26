/*
 * Keeps MenuEditorFragment's dot indicator in step with its page pager. Scroll callbacks drive the
 * dots continuously, and a page selection sets the current dot only when no swipe is in progress,
 * as tracked by settled.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class PagerChangeListener extends PageChangeListener {
    public final PageBinder host;
    /**
     * True only while the pager is idle; it starts true so that a selection before any scroll
     * updates the dots.
     */
    public boolean settled;

    public PagerChangeListener(PageBinder host) {
        this.host = host;
        this.settled = true;
    }

    @Override
    public final void onPageSelected(int position) {
        if (settled) {
            MenuEditorFragment fragment = (MenuEditorFragment) host.owner;
            ScrollingPagerIndicator indicator = fragment.pagerIndicator;
            if (indicator != null) {
                // The dot count is refreshed from the adapter's fragment list on each call, so
                // pages that were added or removed are reflected.
                indicator.setDotCount(fragment.pageAdapter.fragments.size());
                MenuEditorFragment current = (MenuEditorFragment) host.owner;
                current.pagerIndicator.setCurrentPosition(current.pagePager.getCurrentItem());
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float offsetFraction, int offsetPixels) {
        // The offset is clamped to 0..1, so -0.2 becomes 0 and 1.3 becomes 1.
        float progress = (offsetFraction < 0.0f) ? 0.0f : ((offsetFraction > 1.0f) ? 1.0f : offsetFraction);
        // Any exception from the indicator while scrolling is printed and dropped.
        try {
            MenuEditorFragment fragment = (MenuEditorFragment) host.owner;
            ScrollingPagerIndicator indicator = fragment.pagerIndicator;
            if (indicator != null) {
                indicator.setDotCount(fragment.pageAdapter.fragments.size());
                ((MenuEditorFragment) host.owner).pagerIndicator.onPageScrolling(position, progress);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Dragging and settling both clear settled, so onPageSelected during a swipe leaves the
        // dots to onPageScrolled.
        this.settled = state == ViewPager2.SCROLL_STATE_IDLE;
    }
}
