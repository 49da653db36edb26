/*
 * Single-method interface for anything that returns a set of keys, typed as a raw Set.
 */
package unnamed;

import java.util.Set;

public interface KeySetProvider {
    Set getKeys();
}
