/*
 * Serializable mutable holder for a single long, printed as its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class IdHolder implements Serializable {
    public long element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
