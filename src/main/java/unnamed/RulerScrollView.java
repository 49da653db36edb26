/*
 * Horizontal scroller for a ruler picker that reports the picker's current value on each scroll
 * change, slows flings, and marks the picker as touched while dragging.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.menu.maker.ui.view.rulerpicker.MM_RulerValuePicker;

public final class RulerScrollView extends HorizontalScrollView {
    public int scrollX;
    public MM_RulerValuePicker rulerPicker;

    @Override
    public void fling(int velocityX) {
        // Flings travel at half the given velocity; for example, 4000 px/s becomes 2000.
        super.fling(velocityX / 2);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        MM_RulerValuePicker picker = this.rulerPicker;
        if (picker != null) {
            SelectionListener callback = picker.onValueChangedListener;
            if (callback != null) {
                callback.onItemChecked(picker.getCurrentValue(), picker.isTouched);
            }
        }
    }


    public RulerScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // MotionEvent.ACTION_UP (1) records the scroll position and posts a runnable 50 ms later.
        // ACTION_MOVE (2) marks the picker as touched, and that flag is passed along with each
        // value report.
        int action = event.getAction();
        if (action == 1) {
            this.scrollX = getScrollX();
            postDelayed(new DispatchRunnable(this,1), 50);
        } else if (action == 2 && this.rulerPicker != null) {
            this.rulerPicker.isTouched = true;
        }
        return super.onTouchEvent(event);
    }
}
