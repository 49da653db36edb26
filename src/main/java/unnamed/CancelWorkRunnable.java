/*
 * The tracker's timers map stores these runnables by work key. When one runs, it removes its own
 * timer entry under the tracker's lock and, only if that entry was still present, removes the
 * key's TimeoutListener and hands a WorkCommandTask to that listener's executor.
 */
package unnamed;

import java.util.Objects;

public final class CancelWorkRunnable implements Runnable {
    public final WorkKey workId;
    public final WorkTimeoutTracker tracker;

    public CancelWorkRunnable(WorkTimeoutTracker tracker, WorkKey workId) {
        this.tracker = tracker;
        this.workId = workId;
    }

    @Override
    public final void run() {
        // Holding the lock makes the two map removals one step for every other holder of the same
        // lock.
        synchronized (this.tracker.lock) {
            // A null result means the timer entry was already gone, so no listener is notified; a
            // repeated run therefore dispatches at most once.
            if (((CancelWorkRunnable) this.tracker.timers.remove(this.workId)) != null) {
                TimeoutListener listener = (TimeoutListener) this.tracker.listeners.remove(this.workId);
                if (listener != null) {
                    WorkKey key = this.workId;
                    // The listener must be a WorkCommandHandler; the task runs on its executor,
                    // not inside this method.
                    WorkCommandHandler handler = (WorkCommandHandler) listener;
                    AppLogger logger = AppLogger.get();
                    Objects.toString(key);
                    logger.getClass();
                    handler.executor.execute(new WorkCommandTask(handler, 0));
                }
            } else {
                AppLogger logger2 = AppLogger.get();
                Objects.toString(this.workId);
                logger2.getClass();
            }
        }
    }
}
