package unnamed;

/**
 * What a page card of MultiPageAdapter carries to its click handler: the adapter, the card's
 * holder, the page (a MenuTemplate), its position when bound, and the value reported with a
 * double click (onItemChecked).
 */
public final class ClickInfo {
    public Object adapter;
    public Object holder;
    public Object template;
    public int position;
    public int checkedItem;
}
