/*
 * Lets AbstractSet subclasses report their size through getSize, which size() returns.
 */
package unnamed;

import java.util.AbstractSet;

public abstract class SizedSet<E> extends AbstractSet<E> {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
