/*
 * Callbacks for down, move and up touch events, each passing the BorderView touched and its event.
 */
package unnamed;

import android.view.MotionEvent;

import com.menu.maker.ui.view.sticker.BorderView;

public interface BorderTouchListener {

    void onActionDown(BorderView borderView, MotionEvent event);

    void onActionMove(BorderView borderView, MotionEvent event);

    void onActionUp(BorderView borderView, MotionEvent event);
}
