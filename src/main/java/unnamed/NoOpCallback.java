package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * Declares no members, so it adds nothing beyond what VideoRendererEventListener supplies.
 */
public final class NoOpCallback implements VideoRendererEventListener {
}
