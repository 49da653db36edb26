/*
 * Immutable pairing of an arbitrary object with an int index.
 */
package unnamed;

public final class IndexedItem2 {
    public final Object item;
    public final int index;

    public IndexedItem2(Object item, int index) {
        this.item = item;
        this.index = index;
    }
}
