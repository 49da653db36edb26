package unnamed;

import java.util.ArrayList;

/**
 * Error callbacks come from the inherited ExportErrorListener; the items arrive as a raw
 * ArrayList.
 */
public interface ItemsListener extends ExportErrorListener {
    void onItemsReady(ArrayList itemsList);
}
