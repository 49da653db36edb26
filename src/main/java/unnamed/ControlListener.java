/*
 * Callback contract reporting a chosen index and an on/off toggle state.
 */
package unnamed;

public interface ControlListener {
    void onIndexSelected(int index);
    void onToggled(boolean enabled);
}
