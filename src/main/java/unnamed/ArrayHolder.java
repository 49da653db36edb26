package unnamed;

/**
 * The flat key/value array an ArrayMapEntry reads: key at index, value at index + 1.
 */
public class ArrayHolder {
    public Object[] array = new Object[0];
}
