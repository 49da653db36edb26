package unnamed;

/**
 * What a Creator makes for a composition load.
 */
public interface LoadTask {
}
