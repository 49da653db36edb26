package com.menu.maker.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import unnamed.PageChangeHandler;
import unnamed.TabScrollSync;
import unnamed.TypedLayoutManager;

/**
 * A horizontal strip of category tabs tied to a ViewPager. The tabs themselves come from the
 * adapter its screen sets; this view keeps the selected tab centred, draws the indicator under it
 * and moves both with the pager's scroll. When the user flings the strip, the tab that comes to
 * rest in the middle becomes the page ({@link TabScrollSync}).
 */
public class MM_RecyclerTabLayout extends RecyclerView {

    public final TypedLayoutManager layoutManager;
    public final Paint indicatorPaint;
    public final int indicatorHeight;
    public ViewPager viewPager;
    /**
     * Read by {@link TypedLayoutManager#canScrollHorizontally()}.
     */
    public boolean scrollEnabled = true;
    public int selectedIndex = -1;
    /**
     * Page the indicator starts from, and the fraction of the way to the next one.
     */
    public int indicatorPosition = 0;
    public float indicatorOffset = 0f;

    public MM_RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public MM_RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        layoutManager = new TypedLayoutManager(this, 0);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setItemAnimator(null);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(themeAccentColor(context));
        indicatorHeight = Math.round(2f * context.getResources().getDisplayMetrics().density);

        TabScrollSync scrollSync = new TabScrollSync();
        scrollSync.tabLayout = this;
        scrollSync.layoutManager = layoutManager;
        addOnScrollListener(scrollSync);
    }

    private static int themeAccentColor(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = array.getColor(0, Color.BLACK);
        array.recycle();
        return color;
    }

    /**
     * Follows the pager from now on and selects its current page.
     */
    public void setUpWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new PageChangeHandler(this));
        setSelectedPosition(pager.getCurrentItem());
    }

    /**
     * The strip came to rest with tab position in the middle: that page is shown.
     */
    public void selectTabAt(int position) {
        ViewPager pager = this.viewPager;
        if (pager != null && pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, true);
        }
        setSelectedPosition(position);
    }

    /**
     * Marks the tab selected and scrolls it to the middle at once.
     */
    public void setSelectedPosition(int position) {
        this.selectedIndex = position;
        updateScroll(position, 0f, true);
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called as the pager scrolls: the strip and the indicator move part of the way from tab
     * position to the next. A positionOffset of 0.5 puts the indicator half way between them.
     * fitIndicator asks for the move even when the tab views are not laid out yet.
     */
    public void updateScroll(int position, float positionOffset, boolean fitIndicator) {
        this.indicatorPosition = position;
        this.indicatorOffset = positionOffset;
        View tab = layoutManager.findViewByPosition(position);
        View nextTab = layoutManager.findViewByPosition(position + 1);
        int width = getWidth();
        if (tab != null && width > 0) {
            float tabCenterOffset = (width - tab.getWidth()) / 2f;
            float step = 0f;
            if (nextTab != null) {
                step = (tab.getWidth() + nextTab.getWidth()) / 2f;
            }
            int offset = Math.round(tabCenterOffset - step * positionOffset);
            layoutManager.scrollToPositionWithOffset(position, offset);
        } else if (fitIndicator) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = layoutManager.findViewByPosition(indicatorPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View nextTab = layoutManager.findViewByPosition(indicatorPosition + 1);
        if (nextTab != null && indicatorOffset > 0f) {
            left += (nextTab.getLeft() - left) * indicatorOffset;
            right += (nextTab.getRight() - right) * indicatorOffset;
        }
        float bottom = getHeight();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }
}
