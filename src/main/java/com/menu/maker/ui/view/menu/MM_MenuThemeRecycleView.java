/*
 * Turns touches on a RecyclerView into click events: a press lifted within the touch slop of where
 * it went down calls performClick, at most once per 200 milliseconds. dispatchTouchEvent tracks
 * the press through touchState and the down coordinates. It consumes down, move, up and pointer-up
 * events without passing them to the superclass, so the list itself does not see them; every other
 * action returns false.
 */
package com.menu.maker.ui.view.menu;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class MM_MenuThemeRecycleView extends RecyclerView {

    public final int touchSlop;
    public final int clickIntervalMillis = 200;
    public long lastTapTime = 0;
    public float touchDownX;
    public float touchDownY;

    public MM_MenuThemeRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Set to 1 while a single-finger press is open and 0 otherwise; lifting a second finger resets
     * it, so the later up does not count as a tap.
     */
    public int touchState = 0;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                touchState = 1;
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                touchState = 0;
                break;
            }
            case MotionEvent.ACTION_UP: {
                long tm = SystemClock.uptimeMillis();
                if (touchState == 1
                        && Math.abs(event.getRawX() - touchDownX) < touchSlop
                        && Math.abs(event.getRawY() - touchDownY) < touchSlop) {
                    touchState = 4;
                    if (tm - lastTapTime >= clickIntervalMillis) {
                        touchState = 4;
                        this.performClick();
                        lastTapTime = tm;
                    }
                }
                touchState = 0;
                // Updated on every up, tap or not, so a tap ending within 200 ms of any earlier up
                // is dropped: an up at 1150 after one at 1000 gives no click.
                lastTapTime = tm;
                break;
            }
            default:
                return false;
        }
        return true;
    }

}
