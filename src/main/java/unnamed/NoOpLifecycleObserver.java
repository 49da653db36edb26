/*
 * Implements LifecycleEvents with empty callbacks, for callers that need an observer but ignore
 * start, stop and destroy.
 */
package unnamed;

public final class NoOpLifecycleObserver implements LifecycleEvents {

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onDestroy() {

    }
}
