/*
 * A callback with no arguments and no result, invoked through onClick.
 */
package unnamed;

public interface ClickListener {
    void onClick();
}
