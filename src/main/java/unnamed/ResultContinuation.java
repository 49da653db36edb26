/*
 * Continuation that resumes ChannelCore.awaitResult with itself; a suspended outcome is passed up,
 * any other is wrapped in ResultWrapper.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase {
    int label;
    Object result;
    final ChannelCore this$0;

    public ResultContinuation(ChannelCore channelCore, CoroutineContinuation completion) {
        super(completion);
        this.this$0 = channelCore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed, so awaitResult reuses it.
        this.label |= Integer.MIN_VALUE;
        result = ChannelCore.awaitResult(this.this$0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new ResultWrapper(result);
    }
}
