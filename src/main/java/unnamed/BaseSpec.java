package unnamed;

/**
 * Base of the library spec types (AbstractBaseSpec).
 */
public abstract class BaseSpec {
}
