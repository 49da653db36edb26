/*
 * Callback that receives one selected position as an int.
 */
package unnamed;

public interface IndexSelectionListener {
   void onPositionSelected(int position);
}
