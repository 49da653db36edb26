package unnamed;

/**
 * The host-callbacks type an AnimationHost extends.
 */
public interface HostCallbacks {
}
