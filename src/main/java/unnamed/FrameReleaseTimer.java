package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Choreographer;

/**
 * Samples vsync frame times on its own handler thread. Choreographer callbacks and messages both
 * run there, so callbackCount is only touched from that thread.
 */
public final class FrameReleaseTimer implements Choreographer.FrameCallback, Handler.Callback {
    public static final FrameReleaseTimer instance = new FrameReleaseTimer();
    public Choreographer choreographer;
    public int callbackCount;
    /**
     * Long.MIN_VALUE + 1 means no frame time is known. It is reset to this when sampling stops.
     */
    public volatile long lastFrameTimeNanos = -9223372036854775807L;
    public final Handler handler;

    public FrameReleaseTimer() {
        HandlerThread handlerThread = new HandlerThread("ExoPlayer:FrameReleaseChoreographer");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        this.handler = new Handler(looper, this);
        // Message 1 fetches the Choreographer on the handler thread, because
        // Choreographer.getInstance() binds to the calling thread's looper.
        this.handler.sendEmptyMessage(1);
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        this.lastFrameTimeNanos = frameTimeNanos;
        Choreographer choreographer = this.choreographer;
        choreographer.getClass();
        // Re-posts itself about every 500 ms while active, so the time stays fresh without a
        // callback on every frame.
        choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            if (i == 2) {
                Choreographer choreographer = this.choreographer;
                if (choreographer != null) {
                    // Reference count: only the first message 2 starts frame callbacks.
                    int i2 = this.callbackCount + 1;
                    this.callbackCount = i2;
                    if (i2 == 1) {
                        choreographer.postFrameCallback(this);
                    }
                }
                return true;
            }
            if (i != 3) {
                return false;
            }
            Choreographer choreographer2 = this.choreographer;
            if (choreographer2 != null) {
                int i3 = this.callbackCount - 1;
                this.callbackCount = i3;
                // Only the last message 3 stops callbacks and clears the sampled time.
                if (i3 == 0) {
                    choreographer2.removeFrameCallback(this);
                    this.lastFrameTimeNanos = -9223372036854775807L;
                }
            }
            return true;
        }
        try {
            this.choreographer = Choreographer.getInstance();
        } catch (RuntimeException e) {
            // On failure choreographer stays null, and messages 2 and 3 then do nothing.
            androidx.media3.common.util.Log.w("VideoFrameReleaseHelper", "Vsync sampling disabled due to platform error", e);
        }
        return true;
    }
}
