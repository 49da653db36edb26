/*
 * Single-method callback fired once a selection has been completed.
 */
package unnamed;

public interface SelectionCallback {

    void onSelectionDone();
}
