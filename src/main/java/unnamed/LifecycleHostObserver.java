/*
 * Writes lifecycle start and stop events into a flag on the host it was built with.
 */
package unnamed;

/**
 * Tracks whether the {@link LifecycleHost} is started, following its
 * ON_START and ON_STOP events.
 */
public final class LifecycleHostObserver
                                implements LifecycleObserver2 {
    public final LifecycleHost owner;

    public LifecycleHostObserver(LifecycleHost owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner,
                                     LifecycleEvent lifecycleEvent) {
        Preconditions2.checkNotNullParameter(owner, "this$0");
        // Only the host given at construction is updated, whichever owner reports the event; every
        // other event leaves started as it is.
        if (lifecycleEvent == LifecycleEvent.ON_START) {
            owner.started = true;
        } else if (lifecycleEvent == LifecycleEvent.ON_STOP) {
            owner.started = false;
        }
    }

}
