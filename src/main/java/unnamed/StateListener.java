/*
 * Listener interface whose single callback defaults to doing nothing.
 */
package unnamed;

public interface StateListener {
    default void onStateChanged(String identifier, boolean isSelected) {
    }
}
