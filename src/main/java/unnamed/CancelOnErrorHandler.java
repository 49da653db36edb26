/*
 * Failure callback that cancels a future. When the Throwable is a WorkerStoppedException its
 * reason is first passed to the worker's stop, and in every case the future is cancelled with
 * false, so a running task is not interrupted.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class CancelOnErrorHandler extends KotlinLambda implements ViewIteratorFunction {
    final Worker2 worker;
    final ListenableFuture<Object> future;

    @Override
    public Object invoke(Object result) {
        invoke((Throwable) result);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        if (th instanceof WorkerStoppedException) {
            this.worker.stop(((WorkerStoppedException) th).getReason());
        }
        this.future.cancel(false);
    }

    public CancelOnErrorHandler(Worker2 worker, ListenableFuture<Object> listenableFuture) {
        super(1);
        this.worker = worker;
        this.future = listenableFuture;
    }
}
