package unnamed;

import android.util.Log;

/**
 * The media player's log: warnings go to the Android log under the player's tag.
 */
public final class PlayerLog {
    public static void warn(String message) {
        Log.w("ExoPlayer", message);
    }
}
