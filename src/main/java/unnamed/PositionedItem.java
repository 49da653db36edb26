package unnamed;

/**
 * Pairs an item with its index.
 */
public final class PositionedItem {
    public final int index;
    public final BaseActivity2 item;

    public PositionedItem(BaseActivity2 item, int index) {
        this.item = item;
        this.index = index;
    }
}
