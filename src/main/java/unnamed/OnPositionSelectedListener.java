/*
 * Receives the index of a newly selected position.
 */
package unnamed;

public interface OnPositionSelectedListener {
    void onPositionSelected(int selectedIndex);
}
