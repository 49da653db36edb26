package unnamed;

import java.util.ArrayList;

/**
 * Receives the picked items as a raw ArrayList.
 */
public interface ItemsListener {
    void onItemsReady(ArrayList itemsList);
}
