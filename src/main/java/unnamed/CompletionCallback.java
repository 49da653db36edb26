package unnamed;

/**
 * The callback a UriInputHandler step completes.
 */
public interface CompletionCallback {
}
