package com.menu.maker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the editor's option panels. Pages change only from code (the tabs above it call
 * setCurrentItem); a swipe on the page goes to the page's own controls, such as sliders and
 * colour lists, and never turns the page.
 */
public class MM_NonSwipeableViewPager extends ViewPager {

    public MM_NonSwipeableViewPager(Context context) {
        super(context);
    }

    public MM_NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * A tab tap jumps straight to its page, without the scroll animation through the pages
     * between.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
