/*
 * Runs a piece of work on a shared thread pool and posts its outcome to the main thread, unless
 * cancel() was called first.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs backgroundTask on a worker thread, then reports to resultCallback on the main thread:
 * Boolean.TRUE when the work finished, Boolean.FALSE when it threw. Either part may be null.
 * cancel() drops a pending report.
 */
public class TaskRunner {
    /**
     * A cached pool makes threads on demand and reuses idle ones, so each execute() starts at
     * once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public CancelListener backgroundTask;
    public ResultCallback5 resultCallback;
    /**
     * This is volatile so the main-thread check sees a cancel() made from any thread.
     */
    private volatile boolean cancelled;
    private Future<?> future;

    public void execute() {
        // Both fields are read before submitting, so changing them after execute() does not affect
        // this run.
        final CancelListener work = this.backgroundTask;
        final ResultCallback5 callback = this.resultCallback;
        future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                try {
                    if (work != null) {
                        work.runInBackground();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    success = false;
                }
                final Boolean result = success;
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // The check is made at delivery time, so a cancel() after the work
                        // finished but before this post runs still drops the report.
                        if (!cancelled && callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
    }

    public void cancel() {
        cancelled = true;
        if (future != null) {
            // Passing false never interrupts running work. Only a task that has not started is
            // stopped, and then nothing is posted.
            future.cancel(false);
        }
    }
}
