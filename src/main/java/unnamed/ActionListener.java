/*
 * Callback contract with three notifications: show, stop and reset.
 */
package unnamed;

public interface ActionListener {
    void onShow();

    void onStop();

    void onReset();
}
