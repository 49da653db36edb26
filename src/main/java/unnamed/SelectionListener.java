/*
 * Receives a selected page index and the checked state for an item index.
 */
package unnamed;

public interface SelectionListener {

    void onPageSelected(int pageIndex);

    void onItemChecked(int itemIndex, boolean isChecked);
}
