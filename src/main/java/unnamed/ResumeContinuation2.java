/*
 * Holds the suspended state of ResumeOperation.resume; invokeSuspend stores the resumed value,
 * sets the sign bit of label and calls resume again with this object.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationBase {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ResumeOperation this$0;

    public ResumeContinuation2(ResumeOperation operation, CoroutineContinuation completion) {
        super(completion);
        this.this$0 = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(null, this);
    }
}
