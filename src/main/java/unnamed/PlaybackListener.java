package unnamed;

import androidx.media3.common.PlaybackException;

/**
 * Receives the shared video player's state changes (Player.STATE_* values) and playback errors
 * for the screen that started the current video through PlayerManager.
 */
public interface PlaybackListener {

    void onPlaybackState(int state);

    void onPlaybackError(PlaybackException error);
}
