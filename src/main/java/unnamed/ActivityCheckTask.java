/*
 * Runnable that checks that the billing manager's activity can still take work and, if so, posts
 * an ActivityTaskA built from this task to that activity's UI thread.
 */
package unnamed;

public final class ActivityCheckTask implements Runnable {
    /**
     * The four fields are not read by run itself; the ActivityTaskA created in run receives this
     * whole task.
     */
    public final BillingManager manager;
    public final BillingRequestType callback;
    public final boolean forced;
    public final SyncReason2 listener;

    public ActivityCheckTask(BillingManager manager, boolean forced, BillingRequestType callback, SyncReason2 listener) {
        this.manager = manager;
        this.forced = forced;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        BillingManager manager = this.manager;
        // All three checks must pass, otherwise run does nothing and no UI work is queued.
        if (BillingManager.isContextAlive(manager.activity) && !manager.activity.isDestroyed() && !manager.activity.isFinishing()) {
            manager.activity.runOnUiThread(new ActivityTaskA(this, 3));
        }
    }
}
