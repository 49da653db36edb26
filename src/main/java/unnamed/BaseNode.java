package unnamed;

/**
 * Base of the library node types (BaseNodeHolder).
 */
public abstract class BaseNode {
}
