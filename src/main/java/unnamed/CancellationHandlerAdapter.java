/*
 * Adapts a generic three-argument callback to the receiver's undelivered-element handler:
 * arguments are cast, the ChannelCore handler is checked non-null, then given the element and
 * continuation.
 */
package unnamed;

public final class CancellationHandlerAdapter extends FunctionBase implements CancelCallback {
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((Throwable) obj, obj2, (ContinuationHandle) obj3);
        return ZG0.a;
    }

    public final void invoke(Throwable th, Object obj, ContinuationHandle continuationHandle) {
        cA handler = ((ChannelCore) this.receiver).undeliveredElementHandler;
        Preconditions2.checkNotNull(handler);
        DrawableUtils.callUndeliveredElement(handler, obj, continuationHandle);
    }

    public CancellationHandlerAdapter(Object obj) {
        // Arity 3 matches the three-argument invoke; the receiver stored here is read back as
        // ChannelCore.
        super(3, obj, ChannelCore.class, "onCancellationImplDoNotCall", "onCancellationImplDoNotCall(Ljava/lang/Throwable;Ljava/lang/Object;Lkotlin/coroutines/CoroutineContext;)V", 0);
    }
}
