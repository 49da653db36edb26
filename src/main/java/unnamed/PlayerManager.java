package unnamed;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

/**
 * The one video player the app shares between its guide and promo videos. A screen hands over its
 * PlayerView, the video URL and a PlaybackListener; the previous screen's view is detached. The
 * video loops until the screen releases the player; the Application pauses it whenever an
 * activity pauses.
 */
public final class PlayerManager {

    private static PlayerManager instance;

    public ExoPlayer player;
    public PlayerView playerView;
    public PlaybackListener listener;

    public final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            PlaybackListener current = listener;
            if (current != null) {
                current.onPlaybackState(playbackState);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            PlaybackListener current = listener;
            if (current != null) {
                current.onPlaybackError(error);
            }
        }
    };

    private PlayerManager() {
    }

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    /**
     * Plays url in the given view from the start, creating the player on first use.
     */
    public void play(Context context, PlayerView view, String url, PlaybackListener playbackListener) {
        if (context == null || view == null || url == null || url.isEmpty()) {
            return;
        }
        if (player == null) {
            player = new ExoPlayer.Builder(context.getApplicationContext()).build();
            player.addListener(playerListener);
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        }
        this.listener = playbackListener;
        if (playerView != null && playerView != view) {
            playerView.setPlayer(null);
        }
        playerView = view;
        view.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void playVideo(Context context, PlayerView view, String url, PlaybackListener playbackListener) {
        play(context, view, url, playbackListener);
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Stops the video, detaches the view and frees the player; the next play creates a new one.
     */
    public void release() {
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView = null;
        }
        listener = null;
        if (player != null) {
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
    }
}
