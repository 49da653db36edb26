package unnamed;

/**
 * The handle a ReactiveSubscriber receives in onSubscribe for the job it subscribed to. The app's
 * jobs (CallableTask) run once and are never cancelled, so the handle carries nothing.
 */
public interface Subscription {
}
