package unnamed;

/**
 * Base of the library registries (EmptyRegistry).
 */
public abstract class BaseRegistry {
}
