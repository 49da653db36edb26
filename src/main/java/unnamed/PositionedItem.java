/*
 * Pairs one item with its position; both are fixed at construction.
 */
package unnamed;

public final class PositionedItem {
    public final int index;
    public final BaseActivity item;

    public PositionedItem(BaseActivity item, int index) {
        this.item = item;
        this.index = index;
    }
}
