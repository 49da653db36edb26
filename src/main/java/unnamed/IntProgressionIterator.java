/*
 * Iterates an inclusive integer progression from first toward last by step and boxes each value
 * through next(). The constructor marks the iterator empty when first lies past last in the
 * direction of step, and nextInt then returns values until one equals end.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator {
    public boolean hasNext;
    public int next;
    public final int step;
    public final int end;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        end = last;
        boolean z = true;
        // When the range is empty, next starts at last while hasNext is false, so the first
        // nextInt call throws NoSuchElementException.
        if (step > 0 ? first > last : first < last) {
            z = false;
        }
        hasNext = z;
        next = !z ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return hasNext;
    }

    @Override
    public final Object next() {
        return nextInt();
    }

    public final int nextInt() {
        int i = next;
        // Hitting end exactly ends the iteration. For example, (1, 7, 3) yields 1, then 4, then 7,
        // where hasNext turns false and a further call throws.
        if (i == end) {
            if (hasNext) {
                hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            next = step + i;
        }
        return i;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
