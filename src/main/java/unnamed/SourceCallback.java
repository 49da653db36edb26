package unnamed;

/**
 * The callback a NamedSource reports to.
 */
public interface SourceCallback {
}
