package unnamed;

/**
 * Interface for components that can be refreshed.
 */
public interface Refreshable {
    /**
     * Implementers decide what refresh reloads and when it is safe to call.
     */
    void refresh();
}
