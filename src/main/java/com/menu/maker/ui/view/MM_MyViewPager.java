package com.menu.maker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the intro, the guides and the category tabs. A multi-touch gesture whose pointer
 * ids no longer match makes ViewPager throw IllegalArgumentException; such an event is dropped
 * here instead of crashing the screen.
 */
public class MM_MyViewPager extends ViewPager {

    public MM_MyViewPager(Context context) {
        super(context);
    }

    public MM_MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
