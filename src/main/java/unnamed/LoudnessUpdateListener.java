/*
 * Receives loudness-codec update callbacks for a GpuFilterChain owner, checking that owner's
 * session is a CodecSession and passing the parameter bundle back unchanged.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

/**
 * Callback for LoudnessCodecController.
 */
public final class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {

    public final GpuFilterChain owner;

    /**
     * Init.
     *
     * @param owner Receiver
     */
    public LoudnessUpdateListener(GpuFilterChain owner) {
        this.owner = owner;
    }

    /**
     * The cast throws if the owner's session is not a CodecSession, and getClass throws if it is
     * null.
     */
    @Override
    public final Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle bundle) {
        ((CodecSession)owner.session).getClass();
        return bundle;
    }
}
