package unnamed;

/**
 * A cancellable unit of background work (JobHandle).
 */
public interface Job {
}
