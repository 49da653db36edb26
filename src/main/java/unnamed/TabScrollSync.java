/*
 * Scroll listener that, once a scroll stops, selects the tab whose item sits at the horizontal
 * center of tabLayout. onScrolled adds each dx to scrollDistance. When the scroll goes idle, the
 * sign of that total picks the search direction, and the total is then reset. tabLayout and
 * layoutManager must be set before any scroll happens.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.ui.view.MM_RecyclerTabLayout;

public final class TabScrollSync extends androidx.recyclerview.widget.RecyclerView.OnScrollListener
{
    public MM_RecyclerTabLayout tabLayout;
    public TypedLayoutManager layoutManager;
    public int scrollDistance;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            int scrollDistance = this.scrollDistance;
            MM_RecyclerTabLayout tab = this.tabLayout;
            // TypedLayoutManager can be assigned to a LinearLayoutManager, so it is a subclass of
            // that type.
            LinearLayoutManager manager = this.layoutManager;

            // A net scroll of zero or less searches from the last visible item back to the first
            // and picks the first item whose left edge is at or before the center. For example,
            // with a width of 400 the center is 200, and items starting at 150 and 260 give the
            // item at 150.
            if (scrollDistance <= 0)
            {
                int first = manager.findFirstVisibleItemPosition();
                int last = manager.findLastVisibleItemPosition();
                int centerX = tab.getWidth() / 2;

                for (int i = last; i >= first; --i)
                {
                    View view = manager.findViewByPosition(i);
                    if (view != null && view.getLeft() <= centerX)
                    {
                        tab.selectTabAt(i);
                        break;
                    }
                }
            }
            else
            {
                int first = manager.findFirstVisibleItemPosition();
                int last = manager.findLastVisibleItemPosition();
                int centerX = tab.getWidth() / 2;

                // A net scroll to the right searches forward and picks the first item whose right
                // edge reaches the center.
                for (int i = first; i <= last; ++i)
                {
                    View view = manager.findViewByPosition(i);
                    if (view != null && view.getLeft() + view.getWidth() >= centerX)
                    {
                        tab.selectTabAt(i);
                        break;
                    }
                }
            }

            // The total is reset so that the next scroll gesture starts counting from zero.
            this.scrollDistance = 0;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        this.scrollDistance += dx;
    }
}
