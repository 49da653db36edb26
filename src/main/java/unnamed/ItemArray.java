package unnamed;

/**
 * An array of items with the count of those in use.
 */
public class ItemArray {
    public Object[] items = new Object[0];
    public int count;
}
