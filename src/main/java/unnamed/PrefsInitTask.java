package unnamed;

import android.content.Context;

/**
 * Settings start-up work that runs on its own thread, chosen by kind. Kind 5 (MenuMakerApplication
 * onCreate, right after the main preferences file is opened) reads that whole file once, so it is
 * loaded from disk off the main thread rather than on the first read a screen makes.
 */
public final class PrefsInitTask implements Runnable {
    public final int kind;
    public final AppSettings settings;
    public final Context context;

    public PrefsInitTask(int kind, AppSettings settings, Context context) {
        this.kind = kind;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                settings.preferences.getAll();
        }
    }
}
