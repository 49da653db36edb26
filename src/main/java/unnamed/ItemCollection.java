package unnamed;

/**
 * Base of the library item collections (ReadOnlyItemList).
 */
public abstract class ItemCollection {
}
