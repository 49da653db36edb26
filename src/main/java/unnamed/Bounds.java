package unnamed;

/**
 * The bounds that come with updated items to an ItemSelectionListener2.
 */
public class Bounds {
}
