/*
 * Waits for a Guava ListenableFuture from a worker. A future that is already done is read at once,
 * without blocking, and its failure is rethrown. Otherwise a ListPresenter is set up with
 * cancellation support. A completion runnable is added as a listener on the future, and a
 * cancellation handler is given the worker and the future. The result is then taken from the
 * presenter. The helpers restore the thread's interrupt flag and rethrow checked exceptions
 * without declaring them.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class ListenableFutureKt {
    public static final int defaultIndex = 0;
    private static final String TAG = AppLogger.tagWithPrefix("WorkerWrapper");

    public static final Object await(ListenableFuture listenableFuture, Worker2 worker2, Transform transform) {
        try {
            if (listenableFuture.isDone()) {
                // The catch below sees only Exception, so an Error thrown from the future's
                // failure passes through unchanged.
                return getUninterruptibly(listenableFuture);
            }
        } catch (Exception exception) {
            // getUninterruptibly rethrows the future's failure unchecked; surface its cause instead
            if (exception instanceof ExecutionException) {
                throw sneakyThrow(exception.getCause());
            }
            throw exception;
        }

        ListPresenter listPresenter = new ListPresenter(1, DialogUtils.intercepted(transform));
        // Cancellability is set up before the listener and the cancellation handler are registered
        // on the presenter.
        listPresenter.initCancellability();
        FutureCompletionRunnable completionRunnable = new FutureCompletionRunnable(listenableFuture, listPresenter, 0);
        listenableFuture.addListener(completionRunnable, InlineExecutor.INSTANCE);
        listPresenter.invokeOnCancellation(new CancelOnErrorHandler(worker2, listenableFuture));
        Object obj = listPresenter.getResult();
        return obj;
    }

    /**
     * Calls get again after each interrupt instead of giving up. It remembers the interrupt and
     * sets the flag again before it returns or throws. For example, one interrupt and then a value
     * gives back the value, and the thread is still marked interrupted.
     */
    public static final Object getUninterruptibly(Future future) {
        boolean interrupted = false;
        while (true) {
            try {
                Object obj = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return obj;
            } catch (InterruptedException interruptedException) {
                interrupted = true;
            } catch (Throwable throwable) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw sneakyThrow(throwable);
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
