package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * The main-thread handler of an InterstitialTimer countdown. Message 1 is one tick: while the
 * timer is not paused (pendingMillis 0) it finishes the countdown once stopTimeMillis is reached
 * (InterstitialTimer.onFinish, which shows the ad), else posts the next tick after
 * countDownInterval, or after the time left when that is shorter.
 */
public final class MessageHandler extends Handler {
    public final InterstitialTimer timer;

    public MessageHandler(InterstitialTimer timer) {
        super(Looper.getMainLooper());
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 1) {
            return;
        }
        synchronized (timer) {
            // A paused countdown keeps its remaining time in pendingMillis; ticks stop until it
            // is resumed.
            if (timer.pendingMillis > 0L) {
                return;
            }
            long left = timer.stopTimeMillis - SystemClock.elapsedRealtime();
            if (left <= 0L) {
                timer.onFinish();
            } else {
                sendMessageDelayed(obtainMessage(1), Math.min(left, timer.countDownInterval));
            }
        }
    }
}
