package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * A one-shot background job in the style of the app's streams: the callable runs on the
 * subscribeOn executor, and its result (onNext then onComplete) or its failure (onError) is
 * delivered to the subscriber on the observeOn executor. An executor left unset runs inline.
 */
public final class CallableTask {
    public final Callable callable;
    public Executor subscribeExecutor;
    public Executor observeExecutor;

    public CallableTask(Callable callable) {
        this.callable = callable;
    }

    public CallableTask subscribeOn(Executor executor) {
        this.subscribeExecutor = executor;
        return this;
    }

    public CallableTask observeOn(Executor executor) {
        this.observeExecutor = executor;
        return this;
    }

    public void subscribe(final ReactiveSubscriber subscriber) {
        Runnable work = new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = callable.call();
                } catch (Throwable th) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            subscriber.onError(th);
                        }
                    });
                    return;
                }
                final Object value = result;
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        subscriber.onNext(value);
                        subscriber.onComplete();
                    }
                });
            }
        };
        if (subscribeExecutor != null) {
            subscribeExecutor.execute(work);
        } else {
            work.run();
        }
    }

    private void deliver(Runnable delivery) {
        if (observeExecutor != null) {
            observeExecutor.execute(delivery);
        } else {
            delivery.run();
        }
    }
}
