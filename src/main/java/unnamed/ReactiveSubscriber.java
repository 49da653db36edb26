/*
 * Subscriber interface with four callbacks, which receive a Subscription, each value, an error,
 * and a completion signal.
 */
package unnamed;

public interface ReactiveSubscriber {
    void onSubscribe(Subscription subscription);

    void onNext(Object value);

    void onError(Throwable th);

    void onComplete();
}
