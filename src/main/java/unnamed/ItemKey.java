package unnamed;

/**
 * The format a WrappedFormatException names.
 */
public class ItemKey {
}
