package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of SignupFragment's endless testimonial carousels (kind 0 the first list, 1 the
 * second): while a finger is down the shared isUserTouching flag holds the AutoScrollTask still;
 * on release the flag clears and the task's next tick is rescheduled 40 ms later (one chain only).
 * The touch itself is left to the list, so the user can still drag it.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final boolean[] isUserTouching;
    public final Handler handler;
    public final Runnable scrollRunnable;
    public final int kind;

    public ScrollTouchListener(boolean[] isUserTouching, Handler handler, Runnable scrollRunnable, int kind) {
        this.isUserTouching = isUserTouching;
        this.handler = handler;
        this.scrollRunnable = scrollRunnable;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isUserTouching[0] = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isUserTouching[0] = false;
                if (handler != null && scrollRunnable != null) {
                    handler.removeCallbacks(scrollRunnable);
                    handler.postDelayed(scrollRunnable, 40L);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
