package unnamed;

/**
 * A listener tied to a FragmentManager (FragmentManagerWrapper).
 */
public interface FragmentListener {
}
