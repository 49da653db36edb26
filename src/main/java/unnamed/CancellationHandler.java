/*
 * Wraps a bound ChannelCore as a three-argument function object. When called with a throwable, a
 * wrapped result and a continuation, it passes the unwrapped element and the continuation to the
 * channel's cancelHandler.
 */
package unnamed;

public final class CancellationHandler extends FunctionReferenceImpl implements CancelCallback {
    public CancellationHandler(Object obj) {
        // Arity 3 with obj as the receiver; the receiver must be a ChannelCore, because
        // invoke_5_sEAP8 casts it to one.
        super(3, obj, ChannelCore.class, "onCancellationChannelResultImplDoNotCall", "onCancellationChannelResultImplDoNotCall-5_sEAP8(Ljava/lang/Throwable;Ljava/lang/Object;Lkotlin/coroutines/CoroutineContext;)V", 0);
    }

    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unwraps the ResultWrapper to its raw value before delegating.
        invoke_5_sEAP8((Throwable) obj, ((ResultWrapper) obj2).value, (ContinuationHandle) obj3);
        return Unit.a;
    }

    public final void invoke_5_sEAP8(Throwable th, Object obj, ContinuationHandle continuationHandle) {
        ChannelCore channelCore = (ChannelCore) this.receiver;
        Function1 function1 = channelCore.cancelHandler;
        Object element = null;
        Preconditions2.checkNotNull((Object) function1);
        // A FailedResult leaves element null before the not-null check, so only a plain value is
        // meant to reach the handler.
        if (!(obj instanceof FailedResult)) {
            element = obj;
        }
        Preconditions2.checkNotNull(element);
        DrawableUtils.invokeHandler(function1, element, continuationHandle);
    }
}
