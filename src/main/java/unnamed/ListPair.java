/*
 * Holds two independent raw ArrayLists, items and listeners, each created empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ListPair {
    public final ArrayList items;
    public final ArrayList listeners;

    public ListPair() {
        items = new ArrayList();
        listeners = new ArrayList();
    }
}
