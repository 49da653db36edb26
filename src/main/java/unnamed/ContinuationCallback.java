/*
 * Callback whose kind picks the action: kind 0 removes the stored UiTask from the dispatcher's
 * handler, and any other kind calls f(null) on the target; both return ZG0.a.
 */
package unnamed;

public final class ContinuationCallback implements cA {
    public final int kind;
    public final Object target;
    public final Object dispatch;

    public ContinuationCallback(int kind, Object target, Object dispatch) {
        this.kind = kind;
        this.target = target;
        this.dispatch = dispatch;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (kind) {
            case 0:
                ((HandlerDispatcher) target).handler.removeCallbacks((UiTask) dispatch);
                return ZG0.a;
            default:
                ((y60) target).f(null);
                return ZG0.a;
        }
    }
}
