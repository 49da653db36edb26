package unnamed;

/**
 * The executor that owns a NamedThreadFactory (the image loader's thread pool); the factory only
 * keeps it as its owner.
 */
public class ThreadHolder {
}
