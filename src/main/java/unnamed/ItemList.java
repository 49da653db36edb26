/*
 * Holds a raw List of items, keeping the reference as passed rather than copying it.
 */
package unnamed;

import java.util.List;

public final class ItemList {
    public final List items;

    public ItemList(List items) {
        this.items = items;
    }
}
