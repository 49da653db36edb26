/*
 * Callback receiving an updated item list with its bounds and an x, y point.
 */
package unnamed;

import java.util.List;

public interface ItemSelectionListener2 {
    void onItemsUpdated(List items, Bounds bounds, float x, float y);
}
