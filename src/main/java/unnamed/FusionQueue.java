package unnamed;

/**
 * A queue that can fuse with its source (FusionRequester).
 */
public interface FusionQueue {
}
