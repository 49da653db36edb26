package unnamed;

/**
 * Continuation-style interface that exposes its context handle and takes the result to resume
 * with.
 */
public interface CoroutineContinuation {
    ContinuationHandle getContext();

    void resumeWith(Object obj);
}
