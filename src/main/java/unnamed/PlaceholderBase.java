package unnamed;

/**
 * Base of the library placeholder types (PlaceholderImpl).
 */
public abstract class PlaceholderBase {
}
