/*
 * Wraps a callable in a FutureTask whose done() hook routes the outcome according to a mode fixed
 * at construction. Mode 0 wraps either the value or the interrupt or execution exception in a
 * TaskResult, hands it to the ResultSink held in target, and then drops that reference. Mode 1
 * forwards the value to an AsyncLoader unless the loader's cancelled flag is set. The plain
 * constructor leaves target null, so a ResultSink has to be stored there before the task completes
 * uncancelled.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class CallbackFutureTask extends FutureTask {
    /**
     * Set to 0 by the callable constructor and 1 by the loader constructor; any non-zero value
     * takes the loader branch in done().
     */
    public final int mode;
    public Object target;

    public CallbackFutureTask(Callable callable) {
        super(callable);
        this.mode = 0;
    }

    public CallbackFutureTask(AsyncLoader asyncLoader, BackgroundCallable backgroundCallable) {
        super(backgroundCallable);
        this.mode = 1;
        this.target = asyncLoader;
    }

    @Override // java.util.concurrent.FutureTask
    public final void done() {
        TaskResult taskResult2;
        switch (this.mode) {
            case 0:
                try {
                    if (!isCancelled()) {
                        try {
                            taskResult2 = (TaskResult) get();
                        } catch (InterruptedException e) {
                            taskResult2 = new TaskResult(e);
                        } catch (ExecutionException e2) {
                            taskResult2 = new TaskResult(e2);
                        }
                        ((ResultSink) this.target).deliver(taskResult2);
                    }
                    return;
                } finally {
                    // Cleared in finally, so the sink reference is released whether the task was
                    // cancelled, delivered normally, or deliver threw.
                    this.target = null;
                }
            default:
                AsyncLoader asyncLoader = (AsyncLoader) this.target;
                try {
                    Object result = get();
                    if (!asyncLoader.cancelled.get()) {
                        asyncLoader.postResult(result);
                    }
                    return;
                } catch (InterruptedException e3) {
                    return;
                } catch (ExecutionException e4) {
                    // A failure inside the background work is rethrown unchecked, carrying the
                    // original cause, on whichever thread completed the task.
                    throw new RuntimeException("An error occurred while executing doInBackground()", e4.getCause());
                } catch (CancellationException e5) {
                    // A cancellation that was not requested through the loader's own flag still
                    // posts a null result, so the loader sees the task finish.
                    if (asyncLoader.cancelled.get()) {
                        return;
                    }
                    asyncLoader.postResult(null);
                    return;
                } catch (Throwable th) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", th);
                }
        }
    }
}
