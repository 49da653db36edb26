/*
 * Callback pair invoked when something is shown and when it is hidden.
 */
package unnamed;

public interface ActionCallback {

    void onShow();

    void onHide();
}
