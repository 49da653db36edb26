package unnamed;

/**
 * The constructor takes the value first and the index second, the reverse of field order.
 */
public final class IndexedItem {
    public final int index;
    public final BaseActivity2 item;

    public IndexedItem(BaseActivity2 value, int index) {
        this.index = index;
        this.item = value;
    }
}
