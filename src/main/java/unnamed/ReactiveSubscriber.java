package unnamed;

/**
 * Callbacks for one subscription. onError and onComplete report how it ended.
 */
public interface ReactiveSubscriber {
    void onSubscribe(Subscription subscription);

    void onNext(Object obj);

    void onError(Throwable th);

    void onComplete();
}
