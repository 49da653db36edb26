/*
 * Pairs a BaseActivity with an int index; both fields are final.
 */
package unnamed;

public final class IndexedItem {
    public final int index;
    public final BaseActivity item;

    public IndexedItem(BaseActivity value, int index) {
        this.index = index;
        this.item = value;
    }
}
