/*
 * Samples display vsync times on a dedicated handler thread. The constructor starts that thread
 * and posts message 1, which fetches the thread's Choreographer. Messages 2 and 3 count users up
 * and down: the frame callback is registered on the first add, and removed on the last remove,
 * which also resets the timestamp. While registered, doFrame stores each frame time in a volatile
 * field so other threads can read it, then re-arms itself. Count changes happen in handleMessage,
 * on the handler thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Choreographer;

import androidx.media3.common.C;

public final class FrameReleaseTimer implements Choreographer.FrameCallback, Handler.Callback {
    /**
     * Eagerly created shared instance; creating it starts the handler thread and posts the
     * Choreographer lookup.
     */
    public static final FrameReleaseTimer instance = new FrameReleaseTimer();
    public Choreographer choreographer;
    public int callbackCount;
    /**
     * Holds C.TIME_UNSET before the first sampled frame and again after the last user removes the
     * callback.
     */
    public volatile long lastFrameTimeNanos = C.TIME_UNSET;
    public final Handler handler;

    public FrameReleaseTimer() {
        HandlerThread handlerThread = new HandlerThread("ExoPlayer:FrameReleaseChoreographer");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        this.handler = new Handler(looper, this);
        this.handler.sendEmptyMessage(1);
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        this.lastFrameTimeNanos = frameTimeNanos;
        Choreographer choreographer = this.choreographer;
        choreographer.getClass();
        // Re-posting with a 500 ms delay samples about one frame every half second rather than
        // every vsync.
        choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            if (what == 2) {
                Choreographer choreographer = this.choreographer;
                if (choreographer != null) {
                    int count = this.callbackCount + 1;
                    this.callbackCount = count;
                    // Only the 0→1 transition registers the callback, so a second add does not
                    // post a duplicate.
                    if (count == 1) {
                        choreographer.postFrameCallback(this);
                    }
                }
                return true;
            }
            if (what != 3) {
                return false;
            }
            Choreographer choreographer2 = this.choreographer;
            if (choreographer2 != null) {
                int remaining = this.callbackCount - 1;
                this.callbackCount = remaining;
                if (remaining == 0) {
                    choreographer2.removeFrameCallback(this);
                    this.lastFrameTimeNanos = C.TIME_UNSET;
                }
            }
            return true;
        }
        try {
            // Choreographer.getInstance needs a Looper on the calling thread, which is why this
            // runs in the handler and not in the constructor; if it throws, choreographer stays
            // null and messages 2 and 3 do nothing.
            this.choreographer = Choreographer.getInstance();
        } catch (RuntimeException e) {
            androidx.media3.common.util.Log.w("VideoFrameReleaseHelper", "Vsync sampling disabled due to platform error", e);
        }
        return true;
    }
}
