package unnamed;

/**
 * Continuation-style interface that takes the result to resume with.
 */
public interface CoroutineContinuation {
    void resumeWith(Object obj);
}
