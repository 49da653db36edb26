/*
 * Interface that extends HostCallbacks and declares no methods of its own.
 */
package unnamed;

public interface AnimationHost extends HostCallbacks {
}
