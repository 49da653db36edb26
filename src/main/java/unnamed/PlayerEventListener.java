/*
 * Player callback interface in which every method has an empty default body, so an implementer
 * overrides only the events it needs and leaves the rest as no-ops. Apart from onCues, each
 * parameter uses a named type such as MediaItem, Timeline, Tracks or PlaybackException, or a
 * primitive.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import java.util.List;

public interface PlayerEventListener {
    // Listener methods with default implementations
    default void onMediaMetadataChanged(AudioMetadata metadata) {
    }

    default void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    default void onTimelineChanged(Timeline timeline) {
    }

    default void onPlaybackStateChanged(int state) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    /**
     * onPlayerError and onPlayerErrorChanged are separate no-op defaults, so overriding one does
     * not cover the other.
     */
    default void onPlayerError(PlaybackException error) {
    }

    default void onTracksChanged(Tracks tracks) {
    }

    default void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
    }

    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onPlayWhenReadyChanged(int playWhenReady, boolean bool) {
    }

    default void onDeviceVolumeChanged(int volume) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onAudioAttributesChanged(CueGroup cueGroup) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onPlaybackParametersChanged(Config config) {
    }

    default void onPlayerErrorChanged(PlaybackException error) {
    }

    /**
     * Receives an int discontinuity code together with the position before and after the jump.
     */
    default void onPositionDiscontinuity(int discontinuity, MediaPosition oldPosition, MediaPosition newPosition) {
    }

    default void onAudioSessionIdChanged(int audioSessionId) {
    }

    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    /**
     * cues is a raw List, so nothing checks the element type at compile time.
     */
    default void onCues(List cues) {
    }

    default void onPlayerStateChanged(int index, boolean bool) {
    }

    default void onMetadata(Metadata metadata) {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }
}
