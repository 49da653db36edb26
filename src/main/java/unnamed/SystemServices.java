package unnamed;

import android.content.Context;

/**
 * Process-wide holder of the application context through which MenuMakerApplication looks up the
 * audio and vibrator services at start.
 */
public final class SystemServices {

    /** Created by MenuMakerApplication.onCreate on first use. */
    public static SystemServices instance;

    public Context context;
}
