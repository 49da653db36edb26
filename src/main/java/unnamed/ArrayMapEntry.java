/*
 * Map entry view over the array of an ArrayHolder, with the key at index and its value at index +
 * 1. Reads and setValue go straight to that array, so changes show in the holder; equality checks
 * key and value, while the hash uses the key alone, which equal entries always share.
 */
package unnamed;

import java.util.Map;

public final class ArrayMapEntry implements Map.Entry{
    public final ArrayHolder backing;
    public final int index;

    public ArrayMapEntry(ArrayHolder parent, int index) {
        this.backing = parent;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other){
        boolean equals = false;
        if (other instanceof ArrayMapEntry)
            equals = this.getKey().equals(((ArrayMapEntry)other).getKey()) && this.getValue().equals(((ArrayMapEntry)other).getValue());
        return equals;
    }

    @Override
    public int hashCode(){
        return backing.array[index].hashCode();
    }

    @Override
    public Object getKey(){
        return backing.array[index];
    }

    @Override
    public Object getValue(){
        return backing.array[index + 1];
    }

    @Override
    public Object setValue(Object it){
        if (it == null) {
            // A null value is rejected before the old value is read, so the array slot stays
            // unchanged.
            throw new NullPointerException("Key or value must not be null.");
        } else {
            Object old = getValue();
            backing.array[index + 1] = it;
            return old;
        }
    }
}
