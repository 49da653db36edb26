package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where background work of the app's streams runs (subscribeOn): a pool of daemon worker
 * threads, created as needed and reused.
 */
public final class BackgroundScheduler implements java.util.concurrent.Executor {
    public static final BackgroundScheduler INSTANCE = new BackgroundScheduler();

    public final AtomicInteger count = new AtomicInteger();
    public final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "background-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private BackgroundScheduler() {
    }

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
