/*
 * Holds the suspended state of MediaTrack.process between resumptions: invokeSuspend stores the
 * result, sets the sign bit of label, and re-enters process.
 */
package unnamed;

public final class CoroutineState extends ContinuationBase {

    Object L$0;
    int label;
    Object result;
    final MediaTrack track;

    public CoroutineState(MediaTrack track, CoroutineContinuation continuation) {
        super(continuation);
        this.track = track;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return this.track.process(null, this);
    }
}
