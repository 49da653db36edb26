/*
 * Holds the suspended state of ChainOperation.execute; invokeSuspend stores the resumed value,
 * sets the sign bit of label and calls execute again with this object.
 */
package unnamed;

public final class ChainContinuation extends ContinuationBase {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final ChainOperation this$0;

    public ChainContinuation(ChainOperation operation, CoroutineContinuation completion) {
        super(completion);
        this.this$0 = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
