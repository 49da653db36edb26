/*
 * Iterator that walks the parallel keys and values arrays of an Attributes by index. The
 * remembered size detects outside changes. hasNext moves the cursor past keys that shouldSkip
 * reports. next reads the entry at the cursor without skipping anything itself, so callers must
 * call hasNext before each next. remove deletes the entry that next returned last and lowers the
 * expected size to match.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the {@link Attribute} entries of an {@link Attributes} collection, skipping keys
 * that {@link Attributes#shouldSkip} reports. The {@link #remove()} method is supported.
 */
public final class AttributeIterator implements Iterator {
    public final Attributes attributes;
    /**
     * Despite the name, this holds the expected size of the collection and not a change counter.
     * Any change in size not made through remove makes the next call throw
     * ConcurrentModificationException.
     */
    public int modCount;
    public int position;

    public AttributeIterator(Attributes attributes) {
        this.attributes = attributes;
        this.modCount = attributes.size;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        Attributes attributes = this.attributes;
        if(attributes.size != this.modCount) {
            throw new ConcurrentModificationException("Use Iterator#remove() instead to remove attributes while iterating.");
        }
        while(true) {
            // The loop stops at the end of the array or at the first key that is not skipped, so
            // the cursor rests on a visible entry.
            if(this.position >= attributes.size || !Attributes.shouldSkip(attributes.keys[this.position])) {
                break;
            }
            this.position++;
        }
        return this.position < attributes.size;
    }

    @Override
    public final Object next() {
        Attributes attributes = this.attributes;
        int size = attributes.size;
        if(size != this.modCount) {
            throw new ConcurrentModificationException("Use Iterator#remove() instead to remove attributes while iterating.");
        }
        // There is no skip check here. Calling next without hasNext can return an entry that
        // shouldSkip would hide.
        int current = this.position;
        if(current >= size) {
            throw new NoSuchElementException();
        }
        String key = attributes.keys[current];
        Attribute attribute = new Attribute(key, ((String)attributes.values[this.position]), attributes);
        this.position++;
        return attribute;
    }

    @Override
    public final void remove() {
        // The cursor sits one past the entry that next returned last. Pre-decrementing gives that
        // entry's index: after next returns index 2 the cursor is 3, remove deletes index 2, and
        // the following call looks at index 2 again.
        int index = --this.position;
        this.attributes.remove(index);
        // Lowered by one to track the single removed entry, so the size checks in hasNext and next
        // keep passing.
        this.modCount--;
    }
}
