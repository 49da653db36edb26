package unnamed;

/**
 * Provides the root object of a structure.
 */
public interface RootProvider {

    /**
     * Returns the top-level value of the structure.
     */
    BinaryValue getRoot();

}
