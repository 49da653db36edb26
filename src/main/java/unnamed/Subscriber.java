/*
 * Callbacks a subscriber receives: its subscription, each value, an error or completion.
 */
package unnamed;

public interface Subscriber {
    void onComplete();

    void onError(Throwable throwable);

    void onNext(Object value);

    void onSubscribe(Subscription subscription);
}
