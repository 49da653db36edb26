/*
 * Completion node that reports itself as a cancelling handler and forwards the cause to its
 * callback, guarded by an atomic flag that several threads may race on.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceCancelHandler extends CompletionNode {
    /**
     * The updater looks up the field by this exact name and needs it to be a volatile int;
     * renaming the field without changing this string fails when the class is initialised.
     */
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler.class, "_invoked$volatile");
    public final CompletionCallback handler;
    private volatile int _invoked$volatile;

    public OnceCancelHandler(CompletionCallback handler) {
        this.handler = handler;
        this._invoked$volatile = 0;
    }

    @Override
    public final boolean isOnCancelling() {
        return true;
    }

    // Runs the handler at most once, even if called again.
    @Override
    public final void invoke(Throwable cause) {
        // compareAndSet moves 0 to 1 for only one caller, so concurrent invokes cannot both reach
        // the handler.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke((Object) cause);
        }
    }
}
