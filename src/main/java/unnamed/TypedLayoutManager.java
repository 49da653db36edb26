/*
 * LinearLayoutManager whose behavior depends on type and on the container it was built for. Type 0
 * expects an MM_RecyclerTabLayout, whose scrollEnabled flag decides whether horizontal scrolling
 * is allowed. Type 1 expects a ViewPager2: it lays out extra pages off screen and refuses requests
 * to bring a child on screen. Other types fall back to LinearLayoutManager for every method. The
 * container is cast on each call, so a mismatched type throws ClassCastException.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.menu.maker.ui.view.MM_RecyclerTabLayout;

public final class TypedLayoutManager extends LinearLayoutManager {
    public final int type;
    public final ViewGroup container;

    public TypedLayoutManager(ViewGroup container, int type) {
        super(container.getContext());
        this.type = type;
        this.container = container;
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        switch (this.type) {
            case 1: {
                ViewPager2 viewPager2 = (ViewPager2)this.container;
                int limit = viewPager2.getOffscreenPageLimit();
                // -1 is ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT, which keeps the default extra
                // space.
                if (limit == -1) {
                    super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                    return;
                }
                // The extra space on each side is the inner page size times the offscreen limit.
                // For example, a horizontal pager 1080 wide with 16 px padding on both sides and
                // limit 2 gives (1080 - 32) * 2 = 2096 px at start and at end.
                extraLayoutSpace[0] = (limit = (viewPager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL ? viewPager2.getWidth() - viewPager2.getPaddingLeft() - viewPager2.getPaddingRight() : viewPager2.getHeight() - viewPager2.getPaddingTop() - viewPager2.getPaddingBottom()) * limit);
                extraLayoutSpace[1] = limit;
                return;
            }
        }
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        return;
    }

    @Override
    public final boolean canScrollHorizontally() {
        switch (this.type) {
            case 0: {
                return ((MM_RecyclerTabLayout)this.container).scrollEnabled;
            }
        }
        return super.canScrollHorizontally();
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView recyclerView, View view, Rect rect, boolean immediate, boolean focusedChildVisible) {
        switch (this.type) {
            case 1: {
                // Returning false keeps the list from scrolling when a child asks to be shown, for
                // example on focus.
                return false;
            }
        }
        return super.requestChildRectangleOnScreen(recyclerView, view, rect, immediate, focusedChildVisible);
    }
}
