/*
 * Relays frame events to the renderer it was built with, and ignores onVideoSizeChanged. On the
 * first rendered frame with surface h1 set, it posts a Ck carrying the surface and a timestamp to
 * T0's handler if that handler exists, and sets k1 whether or not the post happens.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoRendererListener implements EventCallback {

    public final U20 renderer;

    public VideoRendererListener(U20 vr) {
        this.renderer = vr;
    }

    @Override
    public final void onVideoSizeChanged(ZI0 videoSize) {
        // Nothing to do.
    }

    @Override
    public final void onRenderedFirstFrame() {
        U20 renderer = this.renderer;
        Surface surface = renderer.h1;
        if (surface != null) {
            Rj0 eventDispatcher = renderer.T0;
            Handler handler = (Handler) eventDispatcher.c;
            if (handler != null) {
                // The timestamp is taken when the frame is reported, not when the handler later
                // runs Ck.
                long renderTimeMs = SystemClock.elapsedRealtime();
                handler.post(new Ck(eventDispatcher, surface, renderTimeMs));
            }
            renderer.k1 = true;
        }
    }

    @Override
    public final void onFrameDropped() {
        if (renderer.h1 != null) {
            renderer.Q0(0, 1);
        }
    }

    @Override
    public final void onFrameAvailable() {
        Ru wakeupListener = renderer.T;
        if (wakeupListener != null) {
            wakeupListener.a();
        }
    }

}
