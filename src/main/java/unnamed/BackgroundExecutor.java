package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Where the results of the app's streams are delivered (observeOn): the main thread. Work handed
 * over on the main thread runs at once, from other threads it is posted to the main looper.
 */
public final class BackgroundExecutor implements java.util.concurrent.Executor {
    public static final BackgroundExecutor MAIN = new BackgroundExecutor();

    public final Handler handler = new Handler(Looper.getMainLooper());

    private BackgroundExecutor() {
    }

    public static BackgroundExecutor getScheduler() {
        return MAIN;
    }

    @Override
    public void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
