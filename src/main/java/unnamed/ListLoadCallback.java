/*
 * Callback for a load that either delivers a list of items or reports cancellation.
 */
package unnamed;

import java.util.ArrayList;

public interface ListLoadCallback {
    void onLoaded(ArrayList items);

    void onCancelled();
}
