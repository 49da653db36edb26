/*
 * Kotlin-style continuation that stores the resumed result, sets label's sign bit to mark a
 * resumed call, and re-enters runSuspend with itself.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase
{

    final SuspendHost owner;
    int label;
    Object result;
    Object L$0;
    Object L$1;

    public SuspendContinuation(SuspendHost suspendhost, CoroutineContinuation continuation)
    {
        super(continuation);
        owner = suspendhost;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label = 0x80000000 | label;
        return SuspendHost.runSuspend(owner, this);
    }
}
