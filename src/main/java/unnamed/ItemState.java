package unnamed;

/**
 * The state half of an IdAndStateKey.
 */
public class ItemState {
}
