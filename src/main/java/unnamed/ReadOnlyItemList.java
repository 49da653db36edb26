/*
 * Exposes the given list as an unmodifiable view; later changes to that list still show through
 * items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReadOnlyItemList extends ItemCollection {
    public final List items;

    public ReadOnlyItemList(ArrayList arrayList) {
        this.items = Collections.unmodifiableList(arrayList);
    }
}
