package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A {@link Job} that can be cancelled with a cause.
 */
public interface JobHandle extends Job {
    /**
     * Cancels the job with the given cause.
     */
    void cancelWith(CancellationException cause);

    /**
     * Returns whether the job is currently active.
     */
    boolean isActive();

}
