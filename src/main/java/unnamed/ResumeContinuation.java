/*
 * Resumes a suspended ChannelCore.awaitResult call. invokeSuspend stores the incoming result, sets
 * the sign bit of label and calls awaitResult again with this continuation, whose fields carry the
 * call's state between suspensions.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class ResumeContinuation extends ContinuationBase {
    final ChannelCore channel;
    int label;
    int savedInt;
    long savedLong;
    Object savedObj0;
    Object savedObj1;
    Object result;

    public ResumeContinuation(ChannelCore channelCore, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.channel = channelCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ChannelCore channelCore = this.channel;
        AtomicLongFieldUpdater updater = ChannelCore.stateUpdater;
        Object C = channelCore.awaitResult(null, 0, 0L, this);
        // The suspension marker is returned as is. Any other value is wrapped in ResultWrapper.
        if (C == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return C;
        }
        return new ResultWrapper(C);
    }
}
